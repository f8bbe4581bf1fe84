/*
 * A horizontal scroll view that decides for each gesture whether it or its parent handles the
 * touch. On down it stops the parent from intercepting. Once movement passes an 8dp slop, a mostly
 * horizontal drag keeps the events here and a mostly vertical drag hands them to the parent.
 * During a horizontal drag, reaching the start or the end of the content also hands the gesture
 * back to the parent. onInterceptTouchEvent and onTouchEvent keep the same down point and flags,
 * since either one may receive the first events of a gesture.
 */
package net.lorrefen.freenovel.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import kotlin.math.abs

class HorizontalNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs, 0) {

    private var downX = 0f
    private var downY = 0f
    private var isDraggingHorizontal = false
    private var isDraggingVertical = false
    /**
     * The slop converted to pixels: 8dp is 24px at density 3.
     */
    private val touchSlop: Int = (8 * resources.displayMetrics.density).toInt()

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                isDraggingHorizontal = false
                isDraggingVertical = false
                // Initially prevent parent from intercepting to ensure we get the events
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isDraggingHorizontal) {
                    val dx = abs(ev.x - downX)
                    val dy = abs(ev.y - downY)
                    // Returning true takes the gesture from the children once the drag is clearly
                    // horizontal. Distances are measured from the down point, not from the
                    // previous move. Example: with a slop of 24, dx 30 and dy 10 count as
                    // horizontal.
                    if (dx > touchSlop && dx > dy) {
                        // Horizontal movement detected
                        isDraggingHorizontal = true
                        parent?.requestDisallowInterceptTouchEvent(true)
                        return true
                    } else if (dy > touchSlop && dy > dx) {
                        // Vertical movement detected, allow parent to handle
                        isDraggingVertical = true
                        parent?.requestDisallowInterceptTouchEvent(false)
                        return false
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDraggingHorizontal = false
                isDraggingVertical = false
            }
        }
        return super.onInterceptTouchEvent(ev)
    }


    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                isDraggingHorizontal = false
                isDraggingVertical = false
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                // deltaX is measured from the down point, and a positive value means the finger
                // moved right, toward the start of the content. At scrollX 0 there is nothing left
                // to reveal, so the parent may take over.
                if (isDraggingHorizontal) {
                    val deltaX = ev.x - downX
                    if (deltaX > 0 && scrollX <= 0) {
                        parent?.requestDisallowInterceptTouchEvent(false)
                        return false
                    } else if (deltaX < 0) {
                        val child: View? = getChildAt(0)
                        // The end is reached when the visible right edge, scrollX plus width,
                        // reaches the child's width.
                        if (child != null && scrollX + width >= child.width) {
                            parent?.requestDisallowInterceptTouchEvent(false)
                            return false
                        }
                    }
                } else {
                    val dx = abs(ev.x - downX)
                    val dy = abs(ev.y - downY)
                    if (dx > touchSlop && dx > dy) {
                        // Horizontal movement detected
                        isDraggingHorizontal = true
                        parent?.requestDisallowInterceptTouchEvent(true)
                    } else if (dy > touchSlop && dy > dx) {
                        // Vertical movement detected, allow parent to handle
                        isDraggingVertical = true
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isDraggingHorizontal = false
                isDraggingVertical = false
                // Frees the parent at the end of every gesture, so the next gesture starts without
                // the block.
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }

        // Once a gesture is marked vertical, its events skip HorizontalScrollView, so the view
        // does not scroll.
        return if (isDraggingVertical) {
            false
        } else {
            super.onTouchEvent(ev)
        }
    }
}
