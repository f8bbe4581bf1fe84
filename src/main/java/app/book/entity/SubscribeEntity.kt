package app.book.entity

/** A row of the subscribe table: one bought chapter of a book for a user; entire marks the whole book (chapter 0). */
data class SubscribeEntity(
    val bookId: Int,
    val chapterId: Int,
    val userId: Int,
    val entire: Boolean
)
