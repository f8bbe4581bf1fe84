/*
 * Adds paging gates on top of the endless scroll listener. A load-more request reaches
 * fetchMoreData only while more data remains and no fetch is marked as running.
 */
package net.lorrefen.freenovel.app.home.model_helpers

import androidx.recyclerview.widget.RecyclerView

abstract class LoadMoreRecyclerViewScrollListener(layoutManager: RecyclerView.LayoutManager) :
    EndlessRecyclerViewScrollListener(layoutManager), OnLoadMoreListener {

    private var hasMoreData: Boolean = true
    private var loadingMore = false


    override fun onLoadMore(page: Int) {
        if (hasMoreData && !loadingMore) {

            fetchMoreData()
        }
    }

    override fun hasMoreToLoad(): Boolean {
        return hasMoreData
    }

    fun setHasMoreData(hasMore: Boolean) {
        this.hasMoreData = hasMore
    }

    /**
     * Keeps the parent's loading flag in step, so passing false lets the next scroll past the
     * threshold request another page.
     */
    fun setIsLoadMore(loadingMore: Boolean) {
        this.loadingMore = loadingMore
        setLoading(loadingMore)
    }
}
