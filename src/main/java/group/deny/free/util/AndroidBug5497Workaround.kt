/*
 * Makes the activity's content view follow the visible window area. On each global layout pass,
 * the listener reads the visible display frame. When the frame's bottom edge has moved, it sets
 * the content view's height to that value and lays the view out again. previousHeight is the only
 * state kept between passes.
 */
package group.deny.free.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

class AndroidBug5497Workaround(activity: Activity) {

    private val contentRoot: ViewGroup?
    private var contentView: View?
    private val visibleFrame: Rect = Rect()

    private val contentParams: FrameLayout.LayoutParams
    /**
     * Starts at 0, so the first layout pass with a nonzero frame bottom always resizes the view.
     */
    private var previousHeight = 0
    private var treeObserver: ViewTreeObserver? = null

    // Resizes the content view to the visible window frame, e.g. while the soft keyboard is shown.
    private val layoutListener: () -> Unit

    init {
        contentRoot = activity.findViewById<View>(android.R.id.content) as ViewGroup
        contentView = contentRoot!!.getChildAt(0)

        contentParams = contentView!!.layoutParams as FrameLayout.LayoutParams
        layoutListener = {
            contentRoot?.getWindowVisibleDisplayFrame(visibleFrame)
            val screenHeight = visibleFrame.bottom
            if (screenHeight != previousHeight) {
                contentParams.height = screenHeight
                contentView?.layout(
                    visibleFrame.left, visibleFrame.top, visibleFrame
                        .right, screenHeight
                )
                contentView?.requestLayout()
                previousHeight = screenHeight
            }
        }
        treeObserver = contentView!!.viewTreeObserver
        treeObserver?.addOnGlobalLayoutListener { layoutListener() }
    }

}
