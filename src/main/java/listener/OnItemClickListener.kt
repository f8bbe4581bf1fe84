package listener

/** A tap on the item at [position] of a banner or list whose items are not adapter rows. */
interface OnItemClickListener {
    fun onItemClick(position: Int, item: Any?)
}
