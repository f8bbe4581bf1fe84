/*
 * Horizontal LinearLayoutManager that also acts as a page-turn controller. Taps outside rect are
 * split at the screen's middle into next and previous zones. scrollNext and scrollPrev post a
 * HorizontalPageTask to the attached RecyclerView, with 1 for forward and 0 for backward. When
 * scrolling settles, currentIndex becomes the first visible item and invoker is called. User drags
 * work only while scrollEnabled is true.
 */
package net.lorrefen.freenovel.app.reader.new_refactor.manager

import android.graphics.RectF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import layout.IReaderLayoutManager
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentInvoker
import pageturn.HorizontalPageTask
import pageturn.PageTurnController

class ReaderHorizontalManager(
    orientation: Int, reverseLayout: Boolean,
    ) : LinearLayoutManager(null, orientation, reverseLayout), PageTurnController, IReaderLayoutManager {

    private var recyclerView: RecyclerView? = null
    var scrollEnabled = false
    @JvmField
    var currentIndex = 0
    /** Whether the reader shows the book's first chapter (set as chapters change). */
    var isFirstChapter = false
    var invoker: ReaderFragmentInvoker? = null

    override fun isNextZone(screenWidth: Float, screenHeight: Float, x: Float, y: Float, rect: RectF): Boolean {
        return !rect.contains(x, y) && x > screenWidth / 2
    }

    override fun isPrevZone(screenWidth: Float, screenHeight: Float, x: Float, y: Float, rect: RectF): Boolean {
        return !rect.contains(x, y) && x < screenWidth / 2
    }

    override fun canScrollHorizontally(): Boolean {
        return scrollEnabled
    }

    override fun scrollNext(distance: Float) {
        // Posting defers the turn until the RecyclerView's queue runs it, after the current touch
        // or layout work. distance is not passed on, and nothing happens before attachment.
        recyclerView?.post(HorizontalPageTask(this, 1))
    }

    override fun scrollPrev(distance: Float) {
        recyclerView?.post(HorizontalPageTask(this, 0))
    }

    override fun refreshAdapter() {
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun getCurrentIndex(): Int {
        return currentIndex
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Updated only on idle, so during a scroll it still holds the page where that
                // scroll began.
                currentIndex = findFirstVisibleItemPosition()
                invoker?.invoke()
            }
        }
    }

    override fun getReaderType(): Int = 2

    override fun getFirstVisiblePosition(): Int = findFirstVisibleItemPosition()

    override fun getLastVisiblePosition(): Int = findLastVisibleItemPosition()
}
