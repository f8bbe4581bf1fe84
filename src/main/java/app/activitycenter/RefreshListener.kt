package app.activitycenter

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Serves both swipe to refresh (the first page again) and the adapter's load more request (the
 * page after [BookListFragment.nextId]) on the activity center list.
 */
class RefreshListener(val fragment: BookListFragment) :
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    override fun onRefresh() {
        fragment.viewModel.search("")
    }

    override fun onLoadMoreRequested() {
        fragment.viewModel.search(fragment.nextId)
    }
}
