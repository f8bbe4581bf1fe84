package cache

/** The chapter-end style last applied to each book's reader, by book id (0 until one is set). */
object ChapterEndStyles {
    @JvmField val styles = HashMap<Int, Int>()

    @JvmStatic
    fun get(bookId: Int): Int = styles[bookId] ?: 0
}
