package pageturn

import androidx.recyclerview.widget.LinearLayoutManager

/** Turns a page-by-page reader one page: direction 1 to the next page, 0 to the previous one. */
class HorizontalPageTask(private val manager: LinearLayoutManager, private val direction: Int) : Runnable {
    override fun run() {
        val target = manager.findFirstVisibleItemPosition() + if (direction == 1) 1 else -1
        if (target in 0 until manager.itemCount) {
            manager.scrollToPositionWithOffset(target, 0)
        }
    }
}
