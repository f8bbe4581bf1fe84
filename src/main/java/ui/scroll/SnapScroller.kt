/*
 * Smooth scroller that lets a snap helper set both its speed and where each scroll lands.
 */
package ui.scroll

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SnapScroller(
    val snapHelper: HighlightImpl,
    context: Context
) : LinearSmoothScroller(context) {

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // The time per pixel is speedFactor divided by the screen density, so 100 at 400 dpi gives
        // 0.25 ms per pixel.
        return snapHelper.speedFactor / displayMetrics.densityDpi
    }

    override fun onTargetFound(
        targetView: View,
        state: RecyclerView.State,
        action: RecyclerView.SmoothScroller.Action
    ) {
        val recyclerView = snapHelper.recyclerView
        if (recyclerView?.layoutManager != null) {
            val layoutManager = recyclerView.layoutManager!!
            val snapDistances = snapHelper.calculateDistanceToFinalSnap(layoutManager, targetView)
            val dx = snapDistances[0]
            val dy = snapDistances[1]
            // The duration follows the longer axis, so dx 0 and dy -300 are timed as 300 pixels.
            // Without a RecyclerView or layout manager, or when the time is zero, the action is
            // left unchanged.
            val time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)))
            if (time > 0) {
                action.b(dx, dy, mDecelerateInterpolator, time)
            }
        }
    }
}
