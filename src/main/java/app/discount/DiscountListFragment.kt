/*
 * Shows a pull-to-refresh, load-more list of discount items. Views are wired in onViewCreated, the
 * store view model's results stream is observed on the main thread, and the subscription is
 * cleared in onDestroyView. The adapter and view models are created lazily, on first access.
 */
package app.discount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.FragmentAction
import app.binding.ListPageBinding
import app.callbacks.ItemSpacingDecoration
import app.discount.ClickListener
import app.discount.ListItemClickListener
import app.discount.LoadMoreRefreshListener
import schedulers.SchedulerProvider
import com.google.firebase.crashlytics.internal.common.v_2
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.home.discount.DiscountAdapter
import net.lorrefen.freenovel.BaseFragment
import net.lorrefen.freenovel.widgets.StateHelper

class DiscountListFragment: BaseFragment<ListPageBinding>() {

    lateinit var statusHelper: StateHelper

    private val adapterLazy = lazy { DiscountAdapter() }

    val adapter by adapterLazy

    /**
     * ViewModelFactory(this, 0) serves as the lazy initializer, so it runs once, on the first read
     * of storeViewModel in onViewCreated.
     */
    val storeViewModelLazy = lazy(ViewModelFactory(this, 0))

    private val storeViewModel by storeViewModelLazy

    // Never read by this fragment.
    val secondaryViewModelLazy = lazy(ViewModelFactory(this, 1))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.addItemDecoration(ItemSpacingDecoration(1))

        // Registers the empty-state image and text, and an error state whose retry goes to
        // ClickListener with tag 1; the toolbar's back arrow uses tag 0.
        statusHelper = StateHelper(binding!!.statusLayout).apply {
            showEmptyWithImage(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            showErrorWithRetry(getString(R.string.something_went_wrong), ClickListener(this@DiscountListFragment, 1))
        }

        binding!!.recyclerView.addOnItemTouchListener(ListItemClickListener(this, 0))
        binding!!.refreshLayout.setOnRefreshListener(LoadMoreRefreshListener(this))
        binding!!.toolbar.setNavigationOnClickListener(ClickListener(this, 0))
        adapter.setOnLoadMoreListener(LoadMoreRefreshListener(this), binding!!.recyclerView)

        // The cast throws ClassCastException if the lazy view model is not a RecommendViewModel;
        // hide() keeps subscribers from seeing the source's own type.
        val results = (storeViewModel as RecommendViewModel).results
        disposables.addAll(
            io.reactivex.internal.operators.observable.j(
                results.hide().observeOn(SchedulerProvider.mainThread()),
                v_2(FragmentAction(this, 26), 20),
                0
            ).b()
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListPageBinding {
        // Inflating with a null parent ignores the container passed in, so the root's layout_
        // attributes are not applied.
        return ListPageBinding.bind(inflater.inflate(R.layout.discount_list_frag, null as ViewGroup?, false))
    }

    override fun onDestroyView() {
        // Clearing before super.onDestroyView stops result delivery before the view is torn down.
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        @JvmField
        val FRAGMENT_ID = 0
    }
}
