/*
 * Carries one book together with its reading position, favorite and auto-subscribe flags, and
 * badge text and color.
 */
package app.book.entity

/**
 * All fields are read-only and have no defaults, so every value must be supplied.
 */
data class ExtendBookEntity(
    val book: BookEntity,
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val favTime: Long,
    val isGive: Int,
    val uid: Int,
    val badgeText: String,
    val badgeColor: String
)
