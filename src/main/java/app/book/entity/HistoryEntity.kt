package app.book.entity

/**
 * A row of `history_op`: a reading-history entry of user [uid] waiting for upload. [id] is null
 * until the row is inserted.
 */
data class HistoryEntity(
    val id: Long?,
    val uid: Int,
    val bookId: Int,
    val chapterId: Int,
    val readTime: Int
)
