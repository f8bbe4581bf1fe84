/*
 * Exercises ReaderHorizontalManager and ReaderVerticalManager without the reader. A bare
 * RecyclerView of three 400×800 items is laid out by hand to follow scrollNext and scrollPrev.
 * Separately, the managers' tap-zone checks are called with a 400×800 page and a menu rectangle in
 * its middle. Each layout round idles the main looper for a second so that a turn's scroll has run
 * before the list is measured and laid out again.
 */
package net.lorrefen.freenovel.app.reader.new_refactor.manager

import android.app.Activity
import android.graphics.RectF
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode

/** Page turns of the reader's page list: the tap zones and the turn itself. */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class PageTurnTest {
    @Test fun pageByPageListTurnsToTheNextAndPreviousPage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Scrolling on, as the reader sets it.
        val manager = ReaderHorizontalManager(RecyclerView.HORIZONTAL, false).apply { scrollEnabled = true }
        val list = RecyclerView(activity).apply {
            layoutManager = manager
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 3
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(400, 800) }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
        }
        activity.setContentView(list, ViewGroup.LayoutParams(400, 800))
        // 1 shl 30 is View.MeasureSpec.EXACTLY, so the list is measured at exactly 400×800 and one
        // item fills it.
        fun layout() { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); list.measure(400 or (1 shl 30), 800 or (1 shl 30)); list.layout(0, 0, 400, 800) }
        layout()
        manager.scrollNext(0f)
        layout()
        assertEquals(1, manager.findFirstVisibleItemPosition())
        // The turn settles on the page as a swipe does: the manager takes it as the current one.
        assertEquals(1, manager.currentIndex)
        manager.scrollPrev(0f)
        layout()
        assertEquals(0, manager.findFirstVisibleItemPosition())
        // No page before the first one.
        manager.scrollPrev(0f)
        layout()
        assertEquals(0, manager.findFirstVisibleItemPosition())
    }

    @Test fun tapZonesOfThePageModes() {
        // The menu spans x 100 to 300 and y 300 to 500 inside the 400×800 page; the calls pass the
        // page size, then the tap point, then this rectangle.
        val menu = RectF(100f, 300f, 300f, 500f)
        val horizontal = ReaderHorizontalManager(RecyclerView.HORIZONTAL, false)
        // In horizontal mode, a tap right of the middle (x 350) turns forward and a tap left of it
        // (x 50) turns back.
        assertTrue(horizontal.isNextZone(400f, 800f, 350f, 100f, menu))
        assertTrue(horizontal.isPrevZone(400f, 800f, 50f, 100f, menu))
        // A tap on the menu area turns no page.
        assertFalse(horizontal.isNextZone(400f, 800f, 250f, 400f, menu))
        val vertical = ReaderVerticalManager(RecyclerView.VERTICAL, false)
        // In vertical mode, the lower part (y 700) turns forward even at the left edge, (350, 300)
        // also turns forward, and the top right (350, 100) turns back.
        assertTrue(vertical.isNextZone(400f, 800f, 50f, 700f, menu))
        assertTrue(vertical.isNextZone(400f, 800f, 350f, 300f, menu))
        assertTrue(vertical.isPrevZone(400f, 800f, 350f, 100f, menu))
        // The point (200, 400) falls inside the menu rectangle, so it turns no page.
        assertFalse(vertical.isNextZone(400f, 800f, 200f, 400f, menu))
    }
}
