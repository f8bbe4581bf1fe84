package net.lorrefen.freenovel.app.home

import androidx.recyclerview.widget.RecyclerView
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener

/**
 * The home page's end-of-list listener. The page comes in one answer with no further pages, so
 * reaching the end shows the controller's "no more" footer once.
 */
class HomeScrollListener(
    val fragment: HomeFragment,
    layoutManager: RecyclerView.LayoutManager,
) : LoadMoreRecyclerViewScrollListener(layoutManager) {

    override fun fetchMoreData() {
        setHasMoreData(false)
        fragment.homeController.showLoadMoreEnded()
    }
}
