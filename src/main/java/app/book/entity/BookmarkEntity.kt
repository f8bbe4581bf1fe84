/*
 * Stores one user's saved reading position within a book chapter.
 */
package app.book.entity

data class BookmarkEntity(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val markDesc: String,
    val createTime: Long,
    val userId: Int,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var spare: Int = 0
}
