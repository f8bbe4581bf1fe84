package net.lorrefen.freenovel.app.reader.new_refactor

import app.model.ChapterDetail

/**
 * Posted by [ReaderFragmentNew.preloadAdjacentChapters]: kind 0 loads the chapter before
 * [chapter] into the page list, any other kind the one after it, through the reader's page
 * callbacks.
 */
class ChapterPreloadRunnable(
    val chapter: ChapterDetail,
    val fragment: ReaderFragmentNew,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (fragment.isViewDestroyed()) {
            return
        }
        if (kind == 0) {
            fragment.endGuide().prefetchPreviousChapter()
        } else {
            fragment.endGuide().prefetchNextChapter()
        }
    }
}
