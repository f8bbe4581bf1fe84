package pageturn

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Turns a page-by-page reader one page: direction 1 to the next page, 0 to the previous one. The
 * page slides over as a swipe's does, so the list settles on it and its manager reports the new page.
 */
class HorizontalPageTask(private val manager: LinearLayoutManager, private val direction: Int) : Runnable {
    override fun run() {
        val target = manager.findFirstVisibleItemPosition() + if (direction == 1) 1 else -1
        val page = manager.getChildAt(0)
        if (target in 0 until manager.itemCount && page != null) {
            manager.startSmoothScroll(LinearSmoothScroller(page.context).apply { targetPosition = target })
        }
    }
}
