package listener

/** A book screen that reports its users' actions and can reload itself. */
interface BookActionListener {
    /** Reports action [action] on the book, with [value] as its detail. */
    fun trackEvent(action: Int, value: String)

    /** Loads the book again. */
    fun refresh()
}
