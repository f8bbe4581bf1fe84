/*
 * Holds one saved reading spot: book, chapter, offsets, note, creation time and owning user.
 */
package app.model

data class Bookmark(
    val id: Int?,
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val markDesc: String,
    val createTime: Long,
    val userId: Int
)
