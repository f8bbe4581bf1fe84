/*
 * Sets the spacing around each RecyclerView item from one ItemSpacing, with separate rules for
 * vertical grids, horizontal grids and linear lists. getItemOffsets picks a branch by layout
 * manager type and then orientation, and fills outRect from the stored values, each passed through
 * DimenUtils.dimen on every call. Grids split the cross-axis space so that every cell keeps the
 * same size, while linear lists give the outer edges their own spacing and split the gap between
 * neighbours.
 */
package app.decoration2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemSpacing
import util.DimenUtils

class SpacingItemDecoration(spacing: ItemSpacing) : RecyclerView.ItemDecoration() {

    val left = spacing.left

    val right = spacing.right

    val top = spacing.top

    val horizontalGap = spacing.horizontalGap

    val verticalGap = spacing.verticalGap

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val layoutManager = parent.layoutManager

        // Without an adapter the count is zero, which feeds the last-row and last-item checks
        // below.
        val itemCount = parent.adapter?.itemCount ?: 0

        if (layoutManager is GridLayoutManager) {

            if (layoutManager.orientation == GridLayoutManager.VERTICAL) {

                val spanCount = layoutManager.spanCount

                val itemPosition = parent.getChildAdapterPosition(view)

                val column = itemPosition % spanCount

                val edge = DimenUtils.dimen(left).toInt().toFloat()

                val gap = DimenUtils.dimen(horizontalGap)

                // Width shared out over all columns so that every cell gets the same size.
                val total = (spanCount - 1) * gap + edge + DimenUtils.dimen(right).toInt()

                // Each cell's left plus right equals total / spanCount. With 3 spans, gap 12, left
                // 12 and right 12, total is 48 and each share is 16: column 0 gets 12 and 4,
                // column 1 gets 8 and 8, column 2 gets 4 and 12. Neighbours then sum to 12, and
                // the outer edges stay 12.
                outRect.left = ((gap - total / spanCount) * column + edge).toInt()

                outRect.right = ((column + 1) * total / spanCount - column * gap - edge).toInt()

                // The first spanCount positions form the top row and take the top spacing. Later
                // rows take verticalGap as their top offset.
                if (itemPosition < spanCount) {
                    outRect.top = DimenUtils.dimen(top).toInt()

                } else {
                    outRect.top = DimenUtils.dimen(verticalGap).toInt()
                }

                // With 7 items and 3 spans the threshold is (7 / 3 − 1) * 3 = 3 in integer
                // division, so positions 3 to 6 get this bottom offset.
                if (itemPosition >= (itemCount / spanCount - 1) * spanCount) {
                    outRect.bottom = DimenUtils.dimen(0).toInt()
                }

            } else {

                val spanCount = layoutManager.spanCount

                val itemPosition = parent.getChildAdapterPosition(view)

                val column = itemPosition % spanCount

                val topEdge = DimenUtils.dimen(top)

                // Axes are swapped here. Cells in a column share the height with top as the
                // leading edge and no trailing edge in total, while left and horizontalGap space
                // the columns.
                val edge = DimenUtils.dimen(0) + topEdge

                val gap = DimenUtils.dimen(verticalGap)

                val total = (spanCount - 1) * gap + edge

                outRect.top = ((gap - total / spanCount) * column + edge).toInt()

                outRect.bottom = ((column + 1) * total / spanCount - column * gap - edge).toInt()

                if (itemPosition < spanCount) {
                    outRect.left = DimenUtils.dimen(left).toInt()

                } else {
                    outRect.left = DimenUtils.dimen(horizontalGap).toInt()
                }

                // The threshold is the first position of the last column. With 7 items and 3 spans
                // it is 6 / 3 * 3 = 6, so only position 6 gets the right spacing.
                if (itemPosition >= (itemCount - 1) / spanCount * spanCount) {
                    outRect.right = DimenUtils.dimen(right).toInt()
                }

            }

        } else if (layoutManager is LinearLayoutManager) {

            val itemPosition = parent.getChildAdapterPosition(view)

            when (layoutManager.orientation) {

                LinearLayoutManager.VERTICAL -> {
                    outRect.left = DimenUtils.dimen(left).toInt()
                    outRect.right = DimenUtils.dimen(right).toInt()
                    if (itemPosition == 0) {
                        outRect.top = DimenUtils.dimen(top).toInt()
                    } else {
                        // Each side of a gap takes half of verticalGap, so two neighbours together
                        // give the full gap. They give one pixel less when the gap is odd, because
                        // each half is truncated.
                        outRect.top = DimenUtils.dimen(verticalGap).toInt() / 2
                    }
                    if (itemPosition == itemCount - 1) {
                        outRect.bottom = DimenUtils.dimen(0).toInt()
                    } else {
                        outRect.bottom = DimenUtils.dimen(verticalGap).toInt() / 2
                    }
                }

                LinearLayoutManager.HORIZONTAL -> {
                    if (itemPosition == 0) {
                        outRect.left = DimenUtils.dimen(left).toInt()
                    } else {
                        outRect.left = DimenUtils.dimen(horizontalGap).toInt() / 2
                    }
                    if (itemPosition == itemCount - 1) {
                        outRect.right = DimenUtils.dimen(right).toInt()
                    } else {
                        outRect.right = DimenUtils.dimen(horizontalGap).toInt() / 2
                    }
                    outRect.top = DimenUtils.dimen(top).toInt()
                    outRect.bottom = DimenUtils.dimen(0).toInt()
                }
            }

        }
    }
}
