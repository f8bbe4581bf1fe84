/*
 * Supplies values that the tag book list fragment creates lazily, chosen by index: argument
 * strings, a status-view helper and two view models from the fragment's store.
 */
package app.listeners

import androidx.lifecycle.ViewModelProvider
import app.binding.SearchFilterBinding
import factory.IndexedViewModelFactory
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.HomeViewModel2
import net.lorrefen.freenovel.widgets.StateHelper

class TagFragmentSupplier(val fragment: TagBookListFragment, val index: Int) : () -> Any? {
  override fun invoke(): Any? = when (index) {
    0 -> with(fragment) {
      // Gives an empty string both when the key is missing and when the fragment has no arguments.
      arguments?.getString("keyword", "") ?: ""
    }

    1 -> with(fragment) {
      arguments?.getString("section_id")
    }

    2 -> with(fragment) {
      val stateHelper = StateHelper((binding!! as SearchFilterBinding).statusLayout).apply {
        // viewLifecycleOwner throws if the fragment has no view, so this index must run after the
        // view is created. The helper then follows the view's lifecycle, and its retry action
        // calls loadData.
        val owner = viewLifecycleOwner
        lifecycleOwner = owner
        owner.lifecycle.addObserver(this)
      }
      val emptyView = getString(R.string.there_is_nothing)
      stateHelper.setEmptyState(R.drawable.img_list_empty_state, emptyView)
      val errorView = getString(R.string.something_went_wrong)
      stateHelper.setErrorState(errorView) {
        viewModel.loadData()
      }
      stateHelper
    }

    3 -> with(fragment) {
      ViewModelProvider(viewModelStore, IndexedViewModelFactory(18), defaultViewModelCreationExtras)[HomeViewModel2::class]
    }

    else -> with(fragment) {
      ViewModelProvider(
        viewModelStore,
        ViewModelFactory(title.value, audioLazy.value, 0),
        defaultViewModelCreationExtras
      )[TagBookViewModel::class]
    }
  }
}
