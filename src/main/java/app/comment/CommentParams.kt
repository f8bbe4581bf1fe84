package app.comment

/**
 * What a comment list shows, in the order the dialogs pass it: the target (the book's id), the
 * comment type, the list type, the chapter's id, the paragraph's index and the comment replied to.
 * The parameter names are the ones the dialogs pass them under.
 */
data class CommentParams(
    val sourceType: Int,
    val pageType: Int,
    val path: Int,
    val bookId: Int,
    val chapterId: Int,
    val commentId: Int,
) {
    /** The commented object: the book's id. */
    val targetId: Int get() = sourceType
    /** The comment type. */
    val productId: Int get() = pageType
    /** The comment whose replies are listed; 0 for the top level. */
    val replyId: Int get() = commentId
}
