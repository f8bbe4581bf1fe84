/*
 * A RecyclerView that claims a touch only when the drag runs mainly along an axis its layout
 * manager can scroll, leaving other gestures to its children. When scrollMode is non-zero, it
 * instead stops the parent from intercepting and uses default interception. The start point and
 * tracked pointer are set on down and pointer-down and read on move. setScrollingTouchSlop keeps
 * the local slop in step with the one RecyclerView uses.
 */
package net.lorrefen.freenovel.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class HorizontalRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : RecyclerView(context, attrs) {

    private var initialX = 0
    private var initialY = 0
    var scrollMode = 0
    /**
     * -1 means no pointer is being tracked yet.
     */
    private var activePointerId = -1
    private var touchSlop: Int = 0
    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (scrollMode != 0){
            parent.requestDisallowInterceptTouchEvent(true)
            return super.onInterceptTouchEvent(e)
        }
        val action = e.actionMasked
        val actionIndex = e.actionIndex
        val canScrollHorizontally = layoutManager?.canScrollHorizontally() ?: false
        val canScrollVertically = layoutManager?.canScrollVertically() ?: false
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                // Adding 0.5 before rounding shifts values up, so 10.3 becomes 11.
                initialX = (e.x + 0.5f).roundToInt()
                initialY = (e.y + 0.5f).roundToInt()
                return super.onInterceptTouchEvent(e)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                activePointerId = e.getPointerId(actionIndex)
                // The new pointer becomes the tracked one, and the start point is read from its
                // coordinates.
                initialX = (e.getX(actionIndex) + 0.5f).roundToInt()
                initialY = (e.getY(actionIndex) + 0.5f).roundToInt()
                return super.onInterceptTouchEvent(e)
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(activePointerId)
                // If the tracked pointer is not in this event, the touch is not claimed.
                if (index < 0) {
                    return false
                }
                val x = (e.getX(index) + 0.5f).roundToInt()
                val y = (e.getY(index) + 0.5f).roundToInt()
                val scrollState = scrollState
                if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    val dx = x - initialX
                    val dy = y - initialY
                    // Example with a horizontal layout and slop 16: dx 30 with dy 10 starts a
                    // scroll; dx 12 does not, being within the slop; dx 30 with dy 40 does not,
                    // because the drag is more vertical.
                    val startScroll =
                        canScrollHorizontally && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(
                            dy
                        )
                    val startScroll2 =
                        canScrollVertically && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(
                            dx
                        )
                    // The axis test and RecyclerView's own interception must both agree before the
                    // gesture is taken.
                    if ((startScroll2 || startScroll) && super.onInterceptTouchEvent(e)) {

                        return true
                    }
                } else {
                    return super.onInterceptTouchEvent(e)
                }
            }
            else -> {
                return super.onInterceptTouchEvent(e)
            }
        }
        return false
    }

    override fun setScrollingTouchSlop(slopConstant: Int) {
        super.setScrollingTouchSlop(slopConstant)
        val vc = ViewConfiguration.get(context)
        when (slopConstant) {
            TOUCH_SLOP_DEFAULT -> touchSlop = vc.scaledTouchSlop
            TOUCH_SLOP_PAGING -> touchSlop = vc.scaledPagingTouchSlop
            else -> {
            }
        }
    }
}
