package listener

import android.view.View

/** A tap on the child [itemView] at [position] of the layout [view] (keyword and filter tag rows). */
interface ItemClickListener {
    fun onItemClick(view: View, itemView: View, position: Int)
}
