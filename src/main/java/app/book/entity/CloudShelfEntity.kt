/*
 * Describes one shelved book's favorite time, latest chapter and badge. All fields are immutable,
 * and only cover may be null.
 */
package app.book.entity

data class CloudShelfEntity(
    val bookId: Int,
    val favTime: Long,
    val bookName: String,
    val bookUpdate: Long,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val cover: ImageEntity?,
    val isGive: Int,
    val badgeText: String,
    val badgeColor: String,
    val bookChapterCounts: Int
)
