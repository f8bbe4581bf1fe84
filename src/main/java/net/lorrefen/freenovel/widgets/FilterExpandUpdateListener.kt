/*
 * Sets the expanded filter layout's height from each value of an int animator and fades it in
 * step, with alpha equal to height divided by maxHeight.
 */
package net.lorrefen.freenovel.widgets

import android.animation.ValueAnimator

internal class FilterExpandUpdateListener(private val filterView: CollapsibleFilterView, private val maxHeight: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedValue = valueAnimator.animatedValue as Int
        val layoutParams = filterView.expandedLayout.layoutParams
        layoutParams.height = animatedValue
        // Assigning the params back makes the layout apply the new height.
        filterView.expandedLayout.layoutParams = layoutParams
        filterView.expandedLayout.alpha = animatedValue.toFloat() / maxHeight
    }
}
