package paging

/** The reader's laid-out pages by chapter id. */
object PageCache {
    @JvmField val pages = HashMap<Int, Any>()
}
