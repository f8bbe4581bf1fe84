/*
 * When a comment is submitted, asks the fragment's view model to raise the comment count for that
 * chapter and paragraph.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import net.lorrefen.freenovel.app.comment.dialog.CommentSubmitListener

class ReaderCommentDialogListener(
    private val fragment: ReaderFragmentNew,
    private val mode: Int,
) : CommentSubmitListener {
    override fun onSubmit(chapterId: Int, paragraphId: Int, commentContent: String, extra: String?) {
        // Both branches make the same call, so mode has no effect on the result.
        when (mode) {
            0 -> {
                fragment.viewModel().incrementChapterCount(chapterId, paragraphId)
            }

            else -> {
                fragment.viewModel().incrementChapterCount(chapterId, paragraphId)
            }
        }
    }
}
