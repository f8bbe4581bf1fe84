package cache

/** The reader's text layouts by book id. */
object LayoutCache {
    @JvmField val layouts = HashMap<Int, Any>()
}
