/*
 * Works like the expand listener, except that it writes each animated height into params captured
 * at construction rather than reading them from the view on every frame.
 */
package net.lorrefen.freenovel.widgets

import android.animation.ValueAnimator
import android.view.ViewGroup

internal class FilterLayoutUpdateListener(private val layoutParams: ViewGroup.LayoutParams, private val filterView: CollapsibleFilterView, private val maxHeight: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedValue = valueAnimator.animatedValue as Int
        layoutParams.height = animatedValue
        // Reassigning the same params object makes the view lay out again at the new height.
        filterView.expandedLayout.layoutParams = layoutParams
        filterView.expandedLayout.alpha = animatedValue.toFloat() / maxHeight
    }
}
