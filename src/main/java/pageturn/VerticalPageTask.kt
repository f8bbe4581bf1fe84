package pageturn

import androidx.recyclerview.widget.LinearLayoutManager

/** Moves a scrolling reader by distance pixels: direction 1 down to the text that follows, 0 back up. */
class VerticalPageTask(private val manager: LinearLayoutManager, private val distance: Float, private val direction: Int) : Runnable {
    override fun run() {
        val first = manager.findFirstVisibleItemPosition()
        val view = manager.findViewByPosition(first) ?: return
        val top = view.top - manager.getTopDecorationHeight(view)
        val offset = if (direction == 1) top - distance else top + distance
        manager.scrollToPositionWithOffset(first, offset.toInt())
    }
}
