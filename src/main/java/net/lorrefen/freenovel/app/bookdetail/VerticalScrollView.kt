/*
 * Keeps this vertical scroll container from taking horizontal drags. Each move adds the absolute x
 * and y steps made since the down event, and interception is declined once total x travel exceeds
 * total y travel. Otherwise ScrollView decides.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import kotlin.math.abs

class VerticalScrollView(context: Context?, attrs: AttributeSet?) : ScrollView(context, attrs) {
    var accumulatedDx = 0f
    var accumulatedDy = 0f
    var lastX = 0f
    var lastY = 0f

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                accumulatedDx = 0f
                accumulatedDy = 0f
                lastX = ev.x
                lastY = ev.y
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = ev.x
                val currentY = ev.y
                // Absolute steps are summed, so moving 5px right then 5px left counts as 10px, not
                // 0.
                accumulatedDx += abs(currentX - lastX)
                accumulatedDy += abs(currentY - lastY)
                lastX = currentX
                lastY = currentY

                // 如果水平滑动大于竖直滑动，则不拦截
                if (accumulatedDx > accumulatedDy) {
                    return false
                }
            }
        }
        // 否则交由 ScrollView 默认处理
        return super.onInterceptTouchEvent(ev)
    }

}
