/*
 * A book's reading position, favourite and subscription flags, and a badge label with its colour.
 */
package app.model

data class BookExtension(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,

    /**
     * 最後閱讀時間
     */
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val userId: Int?,
    val isGive: Boolean,
    val badgeText: String,
    val badgeColor: String
) {
    /**
     * Declared in the body, so it is mutable and left out of equals, hashCode, copy and toString.
     */
    var count = 0

    /**
     * Builds a badge-only instance: bookId is -1 and every other field is zero, empty or false.
     */
    constructor(badgeText: String, badgeColor: String) : this(
        -1,
        0,
        0,
        0,
        "",
        0,
        false,
        false,
        0,
        false,
        badgeText,
        badgeColor
    )
}
