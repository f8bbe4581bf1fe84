package app.book.entity

/**
 * A row of `shelf_op`: a shelf change of [bookId] by user [uid] waiting for upload ([op] 0 added,
 * 1 removed). [id] is null until the row is inserted.
 */
data class ShelfEntity(
    val id: Long?,
    val bookId: Int,
    val uid: Int,
    val op: Int
)
