/*
 * Measuring fills shown with the visible children that fit, in child order, packing them left to
 * right until the next one would overflow the padded width. Layout then places exactly those
 * children and gives every other child an empty rect. shown is the state both passes share, so
 * onLayout depends on the onMeasure that ran before it.
 */
package net.lorrefen.freenovel.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Flow layout that wraps children into rows and shows at most one row; children that do not
 * fit are not laid out.
 */
class LineLimitFlowLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : ViewGroup(context, attributeSet) {
    private val maxLines = 1
    private val shown = ArrayList<View>()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        shown.clear()
        var lines = 1
        var lineWidth = 0
        var lineHeight = 0
        var width = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // A row only wraps when it already holds a child, so an overly wide first child still
            // takes the row, and under UNSPECIFIED width nothing wraps. Example: width 100,
            // children 40, 50, 30: 90 fits, 120 overflows, and with lines already at maxLines the
            // loop stops with two shown.
            if (!unbounded && lineWidth > 0 && lineWidth + child.measuredWidth > maxWidth) {
                if (lines == maxLines) break
                lines++
                height += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += child.measuredWidth
            lineHeight = maxOf(lineHeight, child.measuredHeight)
            width = maxOf(width, lineWidth)
            shown.add(child)
        }
        height += lineHeight
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Gone and cut-off children are laid out at empty bounds.
            if (child !in shown) {
                child.layout(0, 0, 0, 0)
                continue
            }
            // Same wrap test as measuring, against the right edge inside padding.
            if (x > paddingLeft && x + child.measuredWidth > maxRight) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }
}
