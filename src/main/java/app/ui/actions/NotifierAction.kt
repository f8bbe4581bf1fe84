/*
 * Each instance runs one step of a NotifierView's show-and-hide sequence, and steps chain by
 * passing new instances as animation start and end actions. Flag 2 shows the view: flag 4 runs at
 * the start, and the view animates to translationY uniqueId with an overshoot; flag 5 runs at the
 * end. Flag 5 waits autoHideDuration, then slides the view up by its height, running flag 7 at the
 * start and flag 6 at the end. Flags 0 and 6 cancel, hide, and post flag 3, which detaches the
 * view.
 */
package app.ui.actions

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import net.lorrefen.freenovel.widgets.swipedismiss.NotifierView

// One step of the show / auto-hide animation, picked by actionFlag.
class NotifierAction(private val view: NotifierView, private val actionFlag: Int) : Runnable {
    override fun run() {
        when (actionFlag) {
            1 -> {
                view.binding.root.setOnClickListener(null)
            }
            4 -> {
                // Placed one measured height above its resting spot just as the show animation
                // starts, so it slides in from above.
                view.translationY = -view.measuredHeight.toFloat()
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            }
            2 -> {
                view.animate()
                    .withStartAction(NotifierAction(view, 4))
                    .withEndAction(NotifierAction(view, 5))
                    .translationY(view.uniqueId.toFloat())
                    .setInterpolator(OvershootInterpolator())
                    .start()
            }
            5 -> {
                // An autoHideDuration of zero or less skips auto-hide, and the view stays until
                // flag 0 is run.
                if (view.autoHideDuration > 0) {
                    view.animate()
                        .withEndAction(NotifierAction(view, 6))
                        .withStartAction(NotifierAction(view, 7))
                        .translationY(-view.height.toFloat())
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .setStartDelay(view.autoHideDuration)
                        .start()
                }
            }
            0, 6 -> {
                view.animate().cancel()
                view.visibility = View.GONE
                // Removal is posted, so it runs in a later message rather than inside this
                // animation callback.
                view.post(NotifierAction(view, 3))
            }
            3 -> {
                // The parent check makes a second removal step a no-op once the view is detached.
                if (view.parent != null) {
                    (view.parent as ViewGroup).removeView(view)
                }
            }
            else -> {
                // Flag 1, flag 7 and any unlisted flag all clear the root click listener.
                view.binding.root.setOnClickListener(null)
            }
        }
    }
}
