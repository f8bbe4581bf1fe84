/*
 * Function type from a chapter response to a ReaderChapter, keeping the reader view model it was
 * built with.
 */
package net.lorrefen.freenovel.app.reader

import cc.ChapterResponse
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderChapter

class PreloadChapterDisposable1(private val viewModel: BookReaderViewModel) : (ChapterResponse) -> ReaderChapter {
    override fun invoke(p1: ChapterResponse): ReaderChapter {
        throw NullPointerException()
    }
}
