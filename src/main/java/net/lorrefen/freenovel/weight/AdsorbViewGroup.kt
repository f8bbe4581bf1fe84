/*
 * A container the user drags inside its parent, kept edgeMargin from every edge, that glides
 * horizontally to the nearer side when released. onInterceptTouchEvent records the down point and
 * takes the gesture from children only once movement passes the touch slop, so taps still reach
 * them. onTouchEvent moves the view by setting x and y. On release it starts the Scroller, and
 * computeScroll copies the Scroller's current x into x each frame.
 */
package net.lorrefen.freenovel.weight

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.Scroller
import kotlin.math.abs
import util.DimenUtils

class AdsorbViewGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    var touchDisabled = false
    private var downX = 0f
    private var downY = 0f

    private var parentHeight = 0
    private var parentWidth = 0
    /**
     * Parent size and top are read once, at the first down, and reused for every later drag.
     */
    private var parentMeasured = false
    private var parentTop = 0

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private val edgeMargin: Float = DimenUtils.dpToPx(8f)
    private val scroller = Scroller(context, AccelerateDecelerateInterpolator())
    override fun computeScroll() {
        super.computeScroll()
        if (scroller.computeScrollOffset()) {
            x = scroller.currX.toFloat()
            invalidate()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                if (!parentMeasured) {
                    val parent = (parent as ViewGroup)
                    parentHeight = parent.measuredHeight
                    parentWidth = parent.measuredWidth
                    parentTop = parent.top
                    parentMeasured = true
                }
            }

            MotionEvent.ACTION_UP -> {

            }

            MotionEvent.ACTION_MOVE -> {
                val distanceX = ev.x - downX
                val distanceY = ev.y - downY
                if (abs(distanceX) > touchSlop || abs(distanceY) > touchSlop) {
                    return true
                }
            }
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When touch is disabled, the event is still reported as handled, but the view does not
        // move.
        if (touchDisabled) {
            super.onTouchEvent(event)
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a running settle so computeScroll no longer overwrites x during the new
                // drag.
                scroller.forceFinished(true)
            }

            MotionEvent.ACTION_MOVE -> {
                if (downX < 0 || downY < 0 || downY > parentHeight || downX > parentWidth) {
                    super.onTouchEvent(event)
                    return true
                }
                // Event coordinates are local to this view, so after each move the finger's local
                // point returns near downX and the difference is the step since the last event;
                // for example, a down at 20 followed by a move to 35 shifts x by 15.
                val distanceX = event.x - downX
                val distanceY = event.y - downY
                var adjustedX = x + distanceX
                var adjustedY = y + distanceY
                val maxWidth: Float =
                    (parentWidth - width).toFloat() - edgeMargin
                val maxHeight: Float =
                    (parentHeight - height).toFloat() - edgeMargin
                // With parentWidth 1000, width 200 and a margin of 20, x is held between 20 and
                // 780.
                if (adjustedX < edgeMargin) {
                    adjustedX = edgeMargin
                } else if (adjustedX > maxWidth) {
                    adjustedX = maxWidth
                }

                if (adjustedY < edgeMargin) {
                    adjustedY = edgeMargin
                } else if (adjustedY > maxHeight) {
                    adjustedY = maxHeight
                }

                x = adjustedX
                y = adjustedY
            }

            MotionEvent.ACTION_UP -> {
                val centerX = this.x + width / 2
                // Example: x 300 and width 200 give a center of 400, which is left of 500, so x
                // slides by -280 to 20; otherwise x slides to parentWidth minus width minus
                // margin. Only x animates.
                if (centerX < parentWidth / 2) {
                    scroller.startScroll(x.toInt(), 0, (-x + edgeMargin).toInt(), 0)
                } else {
                    scroller.startScroll(x.toInt(), 0, (parentWidth - x - width.toFloat() - edgeMargin).toInt(), 0)
                }
                postInvalidate()
            }
        }

        super.onTouchEvent(event)
        return true
    }
}
