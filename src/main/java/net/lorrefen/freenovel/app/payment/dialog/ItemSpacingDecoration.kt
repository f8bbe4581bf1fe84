/*
 * Adds horizontal spacing to RecyclerView items: 24dp on the left of the first item, 14dp on the
 * left of the others, and an extra 20dp on the right of the last.
 */
package net.lorrefen.freenovel.app.payment.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import util.DimenUtils

internal class ItemSpacingDecoration(private val items: List<*>) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemPosition = parent.getChildAdapterPosition(view)
        // 第一项左边距较大，最后一项额外加右边距
        if (itemPosition == 0) {
            outRect.left = DimenUtils.dpToPx(24).toInt()
        } else {
            outRect.left = DimenUtils.dpToPx(14).toInt()
        }
        // "Last" is measured against the list passed in, not the adapter. The right inset
        // therefore lands correctly only while the two sizes agree.
        if (itemPosition == items.size - 1) {
            outRect.right = DimenUtils.dpToPx(20).toInt()
        }
    }
}
