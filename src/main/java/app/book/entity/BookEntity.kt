/*
 * Holds one book's descriptive and statistical fields as an immutable value. Every property is a
 * constructor val, so a changed version must come from copy(), and generated equality compares all
 * of them.
 */
package app.book.entity

/**
 * cover is the only nullable property, and no parameter has a default, so callers must supply
 * every field.
 */
data class BookEntity(
    val bookId: Int,
    val name: String,
    val chapterCount: Int,
    val authorName: String,
    val authorId: Int,
    val cover: ImageEntity?,
    val caption: String,
    val shortCaption: String,
    val category: String,
    val subcategory: String,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val chapterUpdateTime: Long,
    val voteNumber: Int,
    val readNumber: Int,
    val status: Int,
    val label: String,
    val tags: String,
    val wordCount: Int,
    val sectionId: Int,
    val entireSubscribe: Boolean,
    val bookUpdateTime: Long,
    val chapterLatestUpdate: Long,
    val evaluation: String,
    val bookUpdateState: Boolean,
    val score: Float,
    val bookTag: String,
    val createTime: Long,
    val copyright: String,
    val isOriginal: Int,
    val ageClass: String,
    val isTts: Boolean,
    val totalPv: String,
    val existAiTag: Boolean,
)
