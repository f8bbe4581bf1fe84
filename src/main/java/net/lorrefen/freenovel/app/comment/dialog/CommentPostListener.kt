package net.lorrefen.freenovel.app.comment.dialog

/** Told when a comment has been posted. */
interface CommentPostListener {
    fun onCommentPosted(id: Int, type: Int, commentContent: String, extra: String?)
}
