package net.lorrefen.freenovel.app.settings.email

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Ends and starts the email panes' slides. Kinds 0 and 1 (slide in, from the left or the right) are
 * made with (fragment, layout) and show the pane as the slide starts; kinds 2 and 3 (slide out) are
 * made with (layout, fragment) and hide the pane once it is off screen, putting it back in place.
 */
class SlideAnimatorListener(private val first: Any, private val second: Any, private val kind: Int) :
    AnimatorListenerAdapter() {

    private val layout: View get() = (if (kind < 2) second else first) as View

    override fun onAnimationStart(animation: Animator) {
        if (kind < 2) layout.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        if (kind >= 2) {
            layout.visibility = View.GONE
            layout.translationX = 0f
            layout.alpha = 1f
        }
    }
}
