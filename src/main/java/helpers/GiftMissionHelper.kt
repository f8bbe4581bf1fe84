package helpers

import androidx.collection.LruCache

/**
 * The reader's gift missions: how many each book has (shown beside the gift buttons of its pages),
 * and the book the reader was left from last.
 */
object GiftMissionHelper {
    /** Gift mission counts by book id. */
    @JvmField val cache = LruCache<Int, Int>(50)

    /** The book the reader was last left from (set when the reader exits). */
    @JvmField var bookId: String = ""

    /** The gift mission count of [bookId]; 0 when none is known. */
    @JvmStatic
    fun getCount(bookId: Int): Int = cache.get(bookId) ?: 0

    /** The same count under the name the chapter-end page reads. */
    @JvmStatic
    fun getGiftCount(bookId: Int): Int = getCount(bookId)
}
