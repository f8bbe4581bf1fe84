package listener

/** A tap on the item at [position] of a banner or list whose items are not adapter rows. */
interface OnItemClickListener : app.decoration2.OnItemClickListener2 {
    fun onItemClick(position: Int, item: Any?)

    /** A banner page's tap (BannerView) is this item tap. */
    override fun onActOperation(position: Int, obj: Any?) = onItemClick(position, obj)
}
