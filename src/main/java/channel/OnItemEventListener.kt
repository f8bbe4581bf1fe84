package channel

/** An event on a row of a [ChannelAdapter]: [eventType] 0 for a section's link, 1 for a book of a section. */
interface OnItemEventListener {
    fun onItemEvent(eventType: Int, position: Int, data: Any?)
}
