package net.lorrefen.freenovel.app.comment.dialog

import app.model.Comment

/**
 * The like toggle of a comment row in the comment dialog, run once the user is signed in: the
 * comment is marked pending and (position, comment) goes to the view model's vote stream, whose
 * handler asks for the opposite of the current vote state.
 */
class PendingCommentAction(
    val dialog: CommentDialogFragment2,
    val position: Int,
    val comment: Comment
) : () -> Unit {
    override fun invoke() {
        comment.pending = true
        dialog.viewModel.refreshSubject.onNext(Pair(position, comment))
    }
}
