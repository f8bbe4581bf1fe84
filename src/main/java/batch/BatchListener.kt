package batch

/** Told when a batch of queued items has been handled ([finished] when they are done for good), and asked to send the rest. */
interface BatchListener {
    fun removeItems(items: ArrayList<Any?>, finished: Boolean)

    /** Sends what is still queued. */
    fun flushPending()
}
