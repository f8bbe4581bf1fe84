/*
 * Value record that pairs a book with the chapter and position reached, the read time, an optional
 * cover and a library flag.
 */
package app.model

data class ReadLogItem(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val totalChapters: Int,
    val chapterCode: Int,
    val position: Int,
    val readTime: Long,
    val bookCover: String?,
    val isInLibrary: Boolean
)
