package net.lorrefen.freenovel.app.comment.dialog

/** Told that a comment was posted from the comment dialog. */
interface CommentDialogListener {
    fun onCommentSubmit(position: Int, commentId: Int, commentContent: String, feedId: String?)
}
