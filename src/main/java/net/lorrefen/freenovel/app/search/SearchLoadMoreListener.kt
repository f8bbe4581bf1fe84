/*
 * Scroll listener for the search results: when more data is wanted it marks a load as running,
 * shows the load-more footer and asks searchViewModel for the next page.
 */
package net.lorrefen.freenovel.app.search

import androidx.recyclerview.widget.RecyclerView
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener

class SearchLoadMoreListener(
    private val fragment: SearchResultListFragment,
    manager: RecyclerView.LayoutManager,
) : LoadMoreRecyclerViewScrollListener(manager) {
    override fun fetchMoreData() {
        // Cleared again by SearchResultCallback kind 1 once that page's result arrives.
        setIsLoadMore(true)
        with(fragment) {
            mController.showLoadMore()
            val viewModel = searchViewModel
            // A sort order of 0 is sent as no sort order
            viewModel.searchMore(sortOrder.takeIf { it != 0 })
        }
    }
}
