/*
 * Runs one step of a TipSendGiftView's show-and-hide sequence and chains later steps as animation
 * start and end actions, like NotifierAction but with different flag numbers. Flag 0 starts the
 * show: at the start flag 3 places the view above and gives haptic feedback, and at the end flag 4
 * runs. Flag 4 schedules the slide-up after autoHideDuration, with flag 7 at the start and flag 6
 * at the end. Flags 1 and 6 cancel and hide the view, then post flag 5 to remove it. The flag
 * values are not interchangeable between the two classes.
 */
package app.ui.actions

import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import net.lorrefen.freenovel.widgets.swipedismiss.TipSendGiftView

// One step of the show / auto-hide animation, picked by actionFlag.
class TipSendGiftAction(private val view: TipSendGiftView, private val actionFlag: Int) : Runnable {
    override fun run() {
        when (actionFlag) {
            2 -> {
                view.binding.root.setOnClickListener(null)
            }
            3 -> {
                // Setting the offset when the show animation starts makes the view drop in from
                // one measured height above its target.
                view.translationY = -view.measuredHeight.toFloat()
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            }
            0 -> {
                view.animate()
                    .withStartAction(TipSendGiftAction(view, 3))
                    .withEndAction(TipSendGiftAction(view, 4))
                    .translationY(view.uniqueId.toFloat())
                    .setInterpolator(OvershootInterpolator())
                    .start()
            }
            4 -> {
                // With autoHideDuration zero or negative no hide is scheduled, and only flag 1
                // removes the view.
                if (view.autoHideDuration > 0) {
                    view.animate()
                        .withEndAction(TipSendGiftAction(view, 6))
                        .withStartAction(TipSendGiftAction(view, 7))
                        .translationY(-view.height.toFloat())
                        .setInterpolator(AccelerateDecelerateInterpolator())
                        .setStartDelay(view.autoHideDuration)
                        .start()
                }
            }
            1, 6 -> {
                view.animate().cancel()
                view.visibility = View.GONE
                // Posting defers detaching until after the current animation callback returns.
                view.post(TipSendGiftAction(view, 5))
            }
            5 -> {
                if (view.parent != null) {
                    (view.parent as ViewGroup).removeView(view)
                }
            }
            else -> {
                // Flags 2 and 7 and any other value just clear the root click listener.
                view.binding.root.setOnClickListener(null)
            }
        }
    }
}
