/*
 * Routes reader gestures to the reader's actions. Single taps go to tapHandler with the page view
 * and adapter position under them, long presses go to tapListener, and leftward flings at the end
 * of the list go to nextPageAction. The scrolling flag is cleared on every down, so each new
 * gesture can fire the end-of-list action again.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.FunctionDispatcher
import kotlin.jvm.internal.Ref

class ReaderGestureListener(
    val scrolling: Ref.BooleanRef,
    val lastTapTime: Ref.LongRef,
    val recyclerView: RecyclerView,
    val tapHandler: FunctionDispatcher,
    val nextPageAction: ReaderFragmentInvoker,
    val tapListener: ReaderDispatchLambda
) : GestureDetector.OnGestureListener {
    override fun onDown(e: MotionEvent): Boolean {
        scrolling.element = false
        return false
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // Only a mostly horizontal, leftward fling qualifies: velocityX -1200 with velocityY 300
        // passes.
        if (Math.abs(velocityX) > Math.abs(velocityY) && velocityX < 0.0f && ReaderScrollUtil.invokeIfAtEnd(nextPageAction, recyclerView, scrolling)) return true
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        // A long press on a page marks its paragraph and shows the paragraph's tooltip.
        val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return
        tapListener.invoke(e, child, recyclerView.getChildAdapterPosition(child))
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val currentTime = System.currentTimeMillis()
        // Ignore taps that follow the previous one too quickly
        if (currentTime - lastTapTime.element < 300L) return false
        lastTapTime.element = System.currentTimeMillis()
        // A tap outside any page still reaches tapHandler, with a null view and position -1.
        val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return tapHandler.invoke(e, null, -1) as Boolean
        return tapHandler.invoke(e, child, recyclerView.getChildAdapterPosition(child)) as Boolean
    }
}
