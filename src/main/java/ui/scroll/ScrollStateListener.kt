/*
 * Scroll listener that only forwards scroll state changes to the base
 * RecyclerView.OnScrollListener.
 */
package ui.scroll

import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }
}
