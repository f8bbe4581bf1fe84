/*
 * Loads the next page of comments when the base listener asks for more data.
 */
package net.lorrefen.freenovel.app.comment.dialog

import androidx.recyclerview.widget.RecyclerView
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener

class CommentScrollListener(
    val fragment: CommentDialogFragment,
    manager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(manager) {

    override fun fetchMoreData() {
        val fragment = this.fragment
        if (!fragment.controller.isLoadMore()) {
            val listener: LoadMoreRecyclerViewScrollListener = fragment.loadMoreListener
            if (listener.hasMoreToLoad()) {
                // The flag is set before the request, so further scroll callbacks skip fetching
                // until it is cleared; refreshComments(true) then asks the view model for more.
                fragment.loadMoreListener.setIsLoadMore(true)
                fragment.controller.showLoadMore()
                fragment.getViewModel().refreshComments(true)
                return
            }
        }
    }
}
