/*
 * Gives each grid item a top gap and left and right insets chosen by its column, with a wider left
 * edge in the first column and a wider right edge from the third column on. Layouts whose manager
 * is not a GridLayoutManager get no offsets from this class.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import util.dp

class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val pos = parent.getChildAdapterPosition(view)
            // The column is the adapter position modulo the span count, ignoring span sizes; e.g.
            // position 7 in a 3-span grid is column 1 and gets 14dp on each side.
            val column = pos % spanCount
            if (column == 0) {
                outRect.left = 16f.dp.toInt()
                outRect.right = 12f.dp.toInt()
            } else if (column == 1) {
                outRect.left = 14f.dp.toInt()
                outRect.right = 14f.dp.toInt()
            } else {
                outRect.left = 12f.dp.toInt()
                outRect.right = 16f.dp.toInt()
            }
            outRect.top = 10f.dp.toInt()
        }
    }
}
