package net.lorrefen.freenovel.app.reader.new_refactor

import app.reader.ReaderHost
import net.lorrefen.freenovel.app.comment.dialog.CommentSubmitListener

class ReaderCommentPostListener(private val fragment: ReaderFragmentNew) : ReaderHost,
    CommentSubmitListener {
    /**
     * A submitted comment only re-reports reading progress for the chapter; the content and extra
     * are ignored.
     */
    override fun onSubmit(chapterId: Int, paragraphId: Int, commentContent: String, extra: String?) {
        fragment.viewModel().reportReadingProgress(chapterId, true)
    }
}
