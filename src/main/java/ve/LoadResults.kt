package ve

import resource.ApiError
import resource.ChapterEvent
import resource.LoadEmpty
import resource.LoadLoading
import resource.LoadSuccess
import resource.Resource

/** Builds the load results: a value, an error, or one of the states without data. */
object LoadResults {
    @JvmStatic fun <T> success(data: T? = null): Resource<T> = Resource(LoadSuccess, data)
    @JvmStatic fun <T> error(code: Int, desc: String): Resource<T> = Resource(ApiError(code, desc))
    @JvmStatic fun <T> loading(): Resource<T> = Resource(LoadLoading)
    @JvmStatic fun <T> empty(): Resource<T> = Resource(LoadEmpty)
    @JvmStatic fun <T> emptyResult(): Resource<T> = empty()
    /** No more pages to load. */
    @JvmStatic fun <T> endOfList(): Resource<T> = Resource(ChapterEvent)
    @JvmStatic fun <T> noMore(): Resource<T> = endOfList()

    /**
     * Chapter text of RemoteProviderGetChapter(New): Base64 of the UTF-8 bytes, each XORed with a key
     * stream seeded by the book and chapter ids, so the text reads back only with both.
     */
    @JvmStatic fun decode(bookId: Int, chapterId: Int, content: String): ByteArray {
        val bytes = android.util.Base64.decode(content, android.util.Base64.DEFAULT)
        var seed = (bookId.toLong() shl 32) or (chapterId.toLong() and 0xffffffffL)
        for (i in bytes.indices) {
            seed = seed * 6364136223846793005L + 1442695040888963407L
            bytes[i] = (bytes[i].toInt() xor (seed ushr 56).toInt()).toByte()
        }
        return bytes
    }
}
