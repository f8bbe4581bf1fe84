/*
 * onMeasure and onLayout walk the visible children with the same wrap rule, so the rows that are
 * measured are the rows that get placed. onViewAdded gives each added child a click handler that
 * updates selection if needed and then calls the one stored listener. singleChoice is read once,
 * at construction.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays children out in rows, wrapping to a new row when one is full; with android:choiceMode
 * "singleChoice" (the genre filter row) a click toggles the child's selection (one at a time) before
 * the listener hears of it, otherwise the listener keeps the selection (the search filter panel).
 */
class FlowLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    private var itemClickListener: ((FlowLayout, Int, View) -> Unit)? = null
    /**
     * Value 1 is singleChoice in android:choiceMode. An absent attribute reads as 0, as does any
     * other value, and leaves selection to the listener. The attribute array is recycled right
     * after the read.
     */
    private val singleChoice = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.choiceMode)).run { (getInt(0, 0) == 1).also { recycle() } }

    fun setItemClickListener(listener: (FlowLayout, Int, View) -> Unit) {
        itemClickListener = listener
    }

    /**
     * Replaces any click listener the child already had. The index is looked up at click time, so
     * it stays right after children are removed, and it counts GONE children too.
     */
    override fun onViewAdded(child: View) {
        child.setOnClickListener { v ->
            if (singleChoice) {
                // The toggle is taken before every child is cleared. Clicking the selected child
                // therefore leaves none selected, while clicking another child makes it the only
                // selected one.
                val selected = !v.isSelected
                for (i in 0 until childCount) getChildAt(i).isSelected = false
                v.isSelected = selected
            }
            itemClickListener?.invoke(this, indexOfChild(v), v)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0; var rowHeight = 0; var height = 0; var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Children get the parent's width spec but unlimited height.
            measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            // A row breaks only when it already holds a child, so an over-wide child gets its own
            // row rather than an empty one. Example: maxWidth 100, widths 60, 50, 30. 60 fits,
            // 60+50 wraps to x=50, 50+30=80 fits, giving two rows with width 80.
            if (x > 0 && x + child.measuredWidth > maxWidth) { height += rowHeight; x = 0; rowHeight = 0 }
            x += child.measuredWidth
            width = maxOf(width, x)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // The loop adds a row's height only when the row breaks, so the last row's height is added
        // here. resolveSize then fits both sizes to the specs.
        setMeasuredDimension(resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + rowHeight + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxX = r - l - paddingRight
        var x = paddingLeft; var y = paddingTop; var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Mirrors the break test in onMeasure, but x starts at paddingLeft instead of 0, so
            // the padding offset cancels out.
            if (x > paddingLeft && x + child.measuredWidth > maxX) { y += rowHeight; x = paddingLeft; rowHeight = 0 }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
