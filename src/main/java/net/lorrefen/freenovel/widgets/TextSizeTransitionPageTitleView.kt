/*
 * A pager tab title that grows when selected and shrinks back when deselected. It scales the whole
 * view rather than changing the text size. The extra scale is the square root of the gap between
 * the two sizes, divided by normalTextSize. onEnter and onLeave blend that scale by the swipe
 * progress. If stressIfSelected is set, the selected title is drawn in bold.
 */
package net.lorrefen.freenovel.widgets

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import kotlin.math.sqrt

class TextSizeTransitionPageTitleView(context: Context) : SimplePagerTitleView(context) {

    var normalTextSize: Float = 12f
    var selectedTextSize: Float = 12f
    var stressIfSelected: Boolean = false

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount);
        scaleX = 1f
        scaleY = 1f
        // The pivot sits at the bottom center, so scaling keeps the bottom edge fixed and grows
        // the title upward and evenly to both sides.
        pivotY = measuredHeight.toFloat()
        pivotX = measuredWidth.toFloat() / 2
        if (stressIfSelected) {
            paint.isFakeBoldText = false
            invalidate()
        }
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        val cScale =
            sqrt((selectedTextSize - normalTextSize).toDouble()).toFloat() / normalTextSize
        val scale = cScale * (1 - leavePercent) + 1;
        scaleX = scale;
        scaleY = scale;
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        val scaleX = 1 + sqrt((selectedTextSize - normalTextSize).toDouble()).toFloat() /
                normalTextSize * enterPercent
        this.scaleX = scaleX;
        scaleY = scaleX;
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount);
        val scale = 1 + sqrt((selectedTextSize - normalTextSize).toDouble()).toFloat() /
                normalTextSize;
        scaleX = scale;
        scaleY = scale;
        pivotY = measuredHeight.toFloat()
        pivotX = measuredWidth.toFloat() / 2
        if (stressIfSelected) {
            paint.isFakeBoldText = true;
            invalidate();
        }
    }
}
