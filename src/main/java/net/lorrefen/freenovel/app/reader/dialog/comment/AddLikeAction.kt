/*
 * Callable that, when invoked, pushes the tapped row position and its comment into the dialog view
 * model's proofreadSubject stream.
 */
package net.lorrefen.freenovel.app.reader.dialog.comment

import model.Comment

class AddLikeAction(
    private val dialog: CommentsListDialog,
    private val position: Int,
    private val comment: Comment
) : () -> Unit {
    override fun invoke() {
        dialog.run {
            mViewModel.proofreadSubject.onNext(Pair(position, comment))
        }
    }
}
