/*
 * Lays out children left to right in rows that wrap at the measured width, with optional
 * horizontal and vertical spacing, and can cap the number of rows. onMeasure builds the rows list
 * and onLayout walks it to place each view. Views that fall past the cap get no row, so they are
 * not positioned. When rows are cut and an expand icon is set, an ImageView button is added at the
 * end of the last row. Clicking it lifts the cap and triggers a new measure. setMaxLines returns
 * the layout to the collapsed state.
 */
package net.lorrefen.freenovel.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import net.lorrefen.freenovel.R
import util.DimenUtils
import kotlin.math.max

class ExpandableFlowLayout(context: Context, attributeSet: AttributeSet?) : ViewGroup(context, attributeSet, 0) {
    private var maxLines: Int = Int.MAX_VALUE
    var expanded: Boolean = false
    private var expandIcon: Drawable? = null
    private var expandButtonWidth = LayoutParams.WRAP_CONTENT
    private var expandButtonHeight = LayoutParams.WRAP_CONTENT
    private var horizontalSpacing = 0
    private var verticalSpacing = 0
    var expandButton: ImageView? = null
    private var overflowView: View? = null
    /**
     * Holds the rows built by the last onMeasure. onLayout only reads them, so a layout pass must
     * follow a measure.
     */
    private val rows = ArrayList<Line>()

    init {
        if (attributeSet != null) {
            // Attributes are read by index into the ExpandableFlowLayout styleable array, so these
            // indices must follow the attribute order in that declaration.
            val a = context.obtainStyledAttributes(attributeSet,
                R.styleable.ExpandableFlowLayout
            )
            maxLines = a.getInt(4, Int.MAX_VALUE)
            expanded = a.getBoolean(3, false)
            expandIcon = a.getDrawable(0)
            expandButtonWidth = a.getDimensionPixelSize(2, LayoutParams.WRAP_CONTENT)
            expandButtonHeight = a.getDimensionPixelSize(1, LayoutParams.WRAP_CONTENT)
            horizontalSpacing = a.getDimensionPixelSize(5, 0)
            verticalSpacing = a.getDimensionPixelSize(6, 0)
            a.recycle()
        }
    }

    /**
     * Each row starts at the left padding. x moves on by each child's width plus
     * horizontalSpacing, and the next row starts below this row's tallest view plus
     * verticalSpacing. Children are placed at their measured size, and l, t, r, b are not used.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = paddingTop
        rows.forEach {
            var x = paddingLeft
            it.views.forEach { view ->
                val width = view.measuredWidth
                val height = view.measuredHeight
                view.layout(x, top, x + width, top + height)
                x += width + horizontalSpacing
            }
            top += it.height + verticalSpacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var height = 0

        rows.clear()
        var currentRow = Line()
        rows += currentRow
        var lines = 1
        var childWidth: Int
        var childHeight: Int
        var breakLoop = false
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            // The expand button is skipped here and appended to the last row after the loop.
            var last = v == expandButton
            if (last) {
                continue
            }
            measureChild(v, widthMeasureSpec, heightMeasureSpec)
            childWidth = v.measuredWidth
            childHeight = v.measuredHeight

            // A new row starts when the padding plus the row width with this child would exceed
            // the width. Example: width 300, 10 padding on each side, spacing 8, children 100
            // wide. The second child gives 10+208+10 = 228, which fits. The third gives 10+316+10
            // = 336, which does not, so each row holds two children.
            if (paddingLeft +
                (if (currentRow.views.isEmpty()) childWidth
                else currentRow.width + horizontalSpacing + childWidth) + paddingRight > width) {
                lines += 1
                // While collapsed, once a child would open a row beyond maxLines, measuring stops.
                // That child and every later one get no row.
                if (!expanded && lines > maxLines) {
                    breakLoop = true
                    break
                }
                currentRow = Line()
                rows += currentRow
            }

            if (currentRow.views.isNotEmpty()) {
                currentRow.width += horizontalSpacing
            }
            currentRow.views += v
            currentRow.width += childWidth
            currentRow.height = max(currentRow.height, childHeight)
        }

        // The button appears only when children were cut off and an icon is set.
        if (!expanded && breakLoop && expandIcon != null) {
            val exButton = if (expanded.not() && expandIcon != null) {
                if (expandButton == null) {
                    expandButton = ImageView(context).apply {
                        setPadding(8, 8, 8, 8)
                        setBackgroundResource(R.drawable.bg_item_hot_search)
                        setImageDrawable(expandIcon)
                        scaleType = ImageView.ScaleType.CENTER
                        layoutParams = MarginLayoutParams(expandButtonWidth, expandButtonHeight)
                        // A click lifts the cap, removes the button and requests a layout, so
                        // every child gets a row on the next measure.
                        setOnClickListener {
                            maxLines = Integer.MAX_VALUE
                            expanded = true
                            removeView(it)
                            expandButton = null
                            requestLayout()
                        }
                        addView(this)
                    }
                }
                expandButton
            } else null
            measureChild(exButton!!, widthMeasureSpec, heightMeasureSpec)
            val lastRow = rows.last()
            val margin = DimenUtils.dpToPx(8)

            val buttonWidth = exButton.measuredWidth + margin
            val buttonHeight = exButton.measuredHeight
            // If the button plus its 8dp margin does not fit in the last row, that row's final
            // view is taken out to make room. Its width, and the spacing before it, are subtracted
            // from the row width.
            if (lastRow.width + buttonWidth > width - paddingLeft - paddingRight) {
                val views = lastRow.views
                val lastView = views.removeAt(views.lastIndex)
                lastRow.width -= lastView.measuredWidth
                if (views.isNotEmpty()) {
                    lastRow.width -= horizontalSpacing
                }
                overflowView = lastView
            }

            lastRow.views += exButton
            lastRow.width += buttonWidth
            lastRow.height = max(lastRow.height, buttonHeight)
        }

        // Height is the sum of the row heights, with verticalSpacing only between rows, plus the
        // vertical padding. resolveSize fits it to the height spec, while the width is taken
        // straight from the width spec size.
        height = paddingTop + paddingBottom + rows.mapIndexed { index, row ->
            (if (index != rows.lastIndex) verticalSpacing else 0) + row.height
        }.sum()

        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    /**
     * Returns to the collapsed state and drops any existing button. A later measure creates the
     * button again if children are cut off.
     */
    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
        expanded = false
        expandButton?.let {
            removeView(it)
            expandButton = null
        }
    }

    /**
     * One row: its views in order, its width including the spacing between them, and the height of
     * its tallest view.
     */
    internal class Line {
        val views = ArrayList<View>()
        var width = 0
        var height = 0

    }
}
