/*
 * Asks the comment view model for the next page of comments when the list is scrolled near its
 * end.
 */
package net.lorrefen.freenovel.app.comment.dialog

import androidx.recyclerview.widget.RecyclerView
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener

class CommentLoadMoreListener(
    private val fragment: CommentDialogFragment2,
    layoutManager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(layoutManager) {

    override fun fetchMoreData() {
        // Loads only when the controller isn't already loading and more pages remain; the
        // listener's flag is set before the request starts.
        if (!fragment.controller.isLoadMore() && fragment.loadMoreListener.hasMoreToLoad()) {
            fragment.loadMoreListener.setIsLoadMore(true)
            fragment.controller.showLoadMore()
            fragment.viewModel.refreshComments(false)
        }
    }
}
