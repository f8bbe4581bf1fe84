/*
 * Creates objects for FeaturedFragment on demand, one kind per type. It can return the fragment's
 * own FeaturedViewModel, the activity-scoped MainViewModel or an empty ChannelPagerAdapter. The
 * remaining types open the message screen or search and return Unit. Branches 1, 3 and the default
 * need the fragment attached, because they call requireActivity or requireContext.
 */
package net.lorrefen.freenovel.app.featured

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import net.lorrefen.freenovel.app.main.MainViewModel
import net.lorrefen.freenovel.app.message.MessageActivity
import app.channels.pager.ChannelPagerAdapter

class FeaturedFactory(val fragment: FeaturedFragment, val type: Int) : Function0<Any> {
    override fun invoke(): Any = when (type) {
        0 -> {
            // Scoped to the fragment's store, so repeated calls return the same instance for as
            // long as that store lives.
            ViewModelProvider(
                fragment.viewModelStore,
                viewModelFactory { initializer { FeaturedViewModel(config.AppConfig.userDataRepository()) } },
                fragment.defaultViewModelCreationExtras
            ).get(FeaturedViewModel::class)
        }
        1 -> {
            // Scoped to the hosting activity's store, so any caller that asks that store for
            // MainViewModel gets this same instance.
            val it = fragment.requireActivity()
            ViewModelProvider(
                it.viewModelStore,
                viewModelFactory { initializer { MainViewModel() } },
                it.defaultViewModelCreationExtras
            ).get(MainViewModel::class)
        }
        2 -> {
            ChannelPagerAdapter(fragment.childFragmentManager, fragment.lifecycle).apply {
                // The adapter starts with no pages.
                channels = emptyList()
            }
        }
        3 -> {
            fragment.run {
                val context = requireContext()
                context.startActivity(Intent(context, MessageActivity::class.java))
            }
        }
        else -> {
            fragment.run {
                val context = requireContext()
                // Passes the search box's current text to openSearch.
                com.bumptech.glide.d_2.openSearch(context, binding.searchTextView.getCurrentText())
            }
            // Explicit Unit so this branch yields a value like the others.
            Unit
        }
    }
}
