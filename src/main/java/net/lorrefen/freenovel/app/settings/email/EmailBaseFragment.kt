/*
 * Gives email settings screens four 400 ms slide animations for a ConstraintLayout, each moving it
 * one screen width while changing its alpha. Each slide starts at once and is stored by kind, so
 * onDestroyView can cancel any still running. Every slide adds a SlideAnimatorListener tagged with
 * a code from 0 to 3 for its direction.
 */
package net.lorrefen.freenovel.app.settings.email

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import net.lorrefen.freenovel.BaseFragment

abstract class EmailBaseFragment<VB : ViewBinding> : BaseFragment<VB>() {

    var leftInAnimator: ObjectAnimator? = null
    var rightInAnimator: ObjectAnimator? = null
    var rightOutAnimator: ObjectAnimator? = null
    var leftOutAnimator: ObjectAnimator? = null

    /**
     * Width in pixels, read once on first use; requireContext throws if the fragment is not
     * attached at that moment.
     */
    val screenWidth by lazy { requireContext().resources.displayMetrics.widthPixels.toFloat() }


    /**
     * Moves the layout from one screen width off the left edge into place, e.g. translationX -1080
     * to 0 on a 1080-pixel screen, while alpha rises from 0.5 to 1.
     */
    fun slideInFromLeft(layout: ConstraintLayout) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            layout,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -screenWidth, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 0.5f, 1f))
        animator.apply {
            duration = 400
            addListener(SlideAnimatorListener(this@EmailBaseFragment, layout, DEFAULT_VALUE))
            start()
        }
        leftInAnimator = animator
    }

    fun slideInFromRight(layout: ConstraintLayout) {
        // Unlike the left entry, alpha stays at 1, so only the position animates.
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            layout,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, screenWidth, 0f),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 1f))
        animator.apply {
            duration = 400
            addListener(SlideAnimatorListener(this@EmailBaseFragment, layout, 1))
            start()
        }
        rightInAnimator = animator
    }

    fun slideOutToLeft(layout: ConstraintLayout) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            layout,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, -screenWidth),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.2f))
        animator.apply {
            duration = 400
            // Exit listeners take the layout first and the fragment second, the reverse order of
            // the entry slides.
            addListener(SlideAnimatorListener(layout, this@EmailBaseFragment, 2))
            start()
        }
        leftOutAnimator = animator
    }

    fun slideOutToRight(layout: ConstraintLayout) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            layout,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, screenWidth),
            PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.4f))
        animator.apply {
            duration = 400
            addListener(SlideAnimatorListener(layout, this@EmailBaseFragment, 3))
            start()
        }
        rightOutAnimator = animator
    }

    /**
     * Final, so subclasses cannot skip the cancellation; only animators still running are
     * cancelled, after the base view teardown.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        if (leftInAnimator?.isRunning == true) {
            leftInAnimator?.cancel()
        }
        if (rightInAnimator?.isRunning == true) {
            rightInAnimator?.cancel()
        }
        if (rightOutAnimator?.isRunning == true) {
            rightOutAnimator?.cancel()
        }
        if (leftOutAnimator?.isRunning == true) {
            leftOutAnimator?.cancel()
        }

    }

    companion object {

        /**
         * Code passed for the slide in from the left; the other slides pass 1, 2 and 3 directly.
         */
        const val DEFAULT_VALUE = 0
    }
}
