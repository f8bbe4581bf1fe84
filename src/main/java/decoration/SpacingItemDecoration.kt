package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing for a linear list: [spacing] px between items along [orientation]
 * (RecyclerView.VERTICAL = 1) and [edge] px on the two sides across it.
 */
class SpacingItemDecoration(val orientation: Int, val spacing: Int, val edge: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val gap = if (parent.getChildAdapterPosition(view) > 0) spacing else 0
        if (orientation == RecyclerView.VERTICAL) outRect.set(edge, gap, edge, 0) else outRect.set(gap, edge, 0, edge)
    }
}
