/*
 * Records one reading-log entry for a book's chapter and position.
 */
package app.book.entity

/**
 * bookCover is the only nullable field, so callers must handle a missing cover.
 */
data class ReadLogItemEntity(
    val bookId: Int,
    val bookName: String,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterCode: Int,
    val position: Int,
    val readTime: Long,
    val bookCover: ImageEntity?,
)
