package net.lorrefen.freenovel.app.reader.new_refactor

import app.reader.ReaderHost
import net.lorrefen.freenovel.app.comment.dialog.CommentSubmitListener

class ReaderCommentPostListener(private val fragment: ReaderFragmentNew) : ReaderHost,
    CommentSubmitListener {
    /** The menu's catalogue button: the catalogue drawer opens on the current chapter, and the menu closes. */
    override fun onReaderShowDetails() {
        ReaderFragmentNew.onCatalogLoaded(fragment, true)
    }

    /**
     * A submitted comment only re-reports reading progress for the chapter; the content and extra
     * are ignored.
     */
    override fun onSubmit(chapterId: Int, paragraphId: Int, commentContent: String, extra: String?) {
        fragment.viewModel().reportReadingProgress(chapterId, true)
    }
}
