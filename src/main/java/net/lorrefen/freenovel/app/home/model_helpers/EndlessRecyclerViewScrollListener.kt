package net.lorrefen.freenovel.app.home.model_helpers

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Calls onLoadMore with an increasing page number once the last visible item comes within
 * visibleThreshold of the end of the list.
 */
abstract class EndlessRecyclerViewScrollListener(private val layoutManager: RecyclerView.LayoutManager) :
    RecyclerView.OnScrollListener() {

    private var startingPageIndex = 0
    private var visibleThreshold = 5
    private var previousTotalItemCount = 0
    /**
     * Starts true so the first scroll only records the initial item count instead of requesting a
     * page.
     */
    private var loading = true
    private var currentPage = 0

    init {

        when (layoutManager) {
            // threshold should reflect how many total columns there are too
            is StaggeredGridLayoutManager -> {
                // Threshold scales with span count, so a three-span staggered grid triggers
                // fifteen items before the end.
                visibleThreshold *= layoutManager.spanCount
            }
            is GridLayoutManager -> visibleThreshold = 5
        }
    }


    /**
     * Returns 0 for a layout manager not matched below, which makes loading trigger only on very
     * short lists.
     */
    private val lastVisibleItem: Int
        get() {
            var lastVisibleItemPosition = 0
            when (layoutManager) {
                is StaggeredGridLayoutManager -> {
                    val lastVisibleItemPositions =
                        IntArray(layoutManager.spanCount)
                    layoutManager.findLastVisibleItemPositions(lastVisibleItemPositions)
                    // get maximum element within the list
                    lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
                }
                is GridLayoutManager -> lastVisibleItemPosition =
                    layoutManager.findLastVisibleItemPosition()
                is LinearLayoutManager -> lastVisibleItemPosition =
                    layoutManager.findLastVisibleItemPosition()
            }
            return lastVisibleItemPosition
        }

    fun getLoading(): Boolean {
        return loading
    }

    /**
     * Call when the data set is replaced, so page numbering restarts and the next count change
     * ends the loading state.
     */
    fun resetState() {
        currentPage = startingPageIndex
        previousTotalItemCount = 0
        loading = true
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }


    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val lastVisibleItemPosition = lastVisibleItem
        val totalItemCount = layoutManager.itemCount

        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the
        // total item count.
        if (loading && totalItemCount != previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            loading = true
            // Page increments before the call, so the first request is page 1 when
            // startingPageIndex is 0.
            onLoadMore(++currentPage)
        }
    }

    abstract fun onLoadMore(page: Int)

    // Returns the largest int in an int array
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        // An empty array yields 0.
        var maxSize = 0
        for (i in lastVisibleItemPositions.indices) {
            if (i == 0) {
                maxSize = lastVisibleItemPositions[i]
            } else if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i]
            }
        }
        return maxSize
    }
}
