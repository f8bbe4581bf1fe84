/*
 * Vertical LinearLayoutManager that also acts as a page-turn controller for scrolling reading. Tap
 * zones ignore rect and divide the screen into quarters. scrollNext and scrollPrev post a
 * VerticalPageTask carrying the requested distance, with 1 or 0 for direction. Every forward
 * scroll step calls invoker before the normal scroll runs, and drags work only while scrollEnabled
 * is true.
 */
package net.lorrefen.freenovel.app.reader.new_refactor.manager

import android.graphics.RectF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import layout.IReaderLayoutManager
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderFragmentInvoker
import pageturn.PageTurnController
import pageturn.VerticalPageTask

class ReaderVerticalManager(
    orientation: Int, reverseLayout: Boolean,
    ) : LinearLayoutManager(null, orientation, reverseLayout), PageTurnController, IReaderLayoutManager {

    private var recyclerView: RecyclerView? = null
    var scrollEnabled = false
    @JvmField
    var currentIndex = 0
    /** Whether the reader shows the book's first chapter (set as chapters change). */
    var isFirstChapter = false
    var invoker: ReaderFragmentInvoker? = null

    override fun isNextZone(
        screenWidth: Float,
        screenHeight: Float,
        x: Float,
        y: Float,
        rect: RectF
    ): Boolean {
        // Bottom quarter, or the right quarter below the top quarter. On a 1000 by 2000 screen
        // that is any y at or above 1500, or y at or above 500 with x at or above 750.
        return (y >= screenHeight * 3 / 4 || (y >= screenHeight / 4 && x >= screenWidth * 3 / 4))
    }

    override fun isPrevZone(
        screenWidth: Float,
        screenHeight: Float,
        x: Float,
        y: Float,
        rect: RectF
    ): Boolean {
        // Top quarter, or the left quarter above the bottom quarter. On 1000 by 2000 that is y at
        // or below 500, or y at or below 1500 with x under 250.
        return (y <= screenHeight / 4 || (y <= screenHeight * 3 / 4 && x < screenWidth / 4))
    }

    override fun canScrollVertically(): Boolean {
        return scrollEnabled
    }

    override fun scrollPrev(distance: Float) {
        recyclerView?.post(VerticalPageTask(this, distance, 0))
    }

    override fun scrollNext(distance: Float) {
        recyclerView?.post(VerticalPageTask(this, distance, 1))
    }

    override fun refreshAdapter() {
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?
    ): Int {
        // Fires on each positive step of a downward scroll, so possibly many times per gesture,
        // and never for upward scrolls.
        if (dy > 0) {
            invoker?.invoke()
        }
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        recyclerView = view
    }

    override fun getCurrentIndex(): Int {
        return currentIndex
    }

    override fun getReaderType(): Int = 1

    override fun getFirstVisiblePosition(): Int = findFirstVisibleItemPosition()

    override fun getLastVisiblePosition(): Int = findLastVisibleItemPosition()
}
