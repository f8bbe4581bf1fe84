/*
 * Function type from a chapter response to a ReaderChapter, created with a position, a direction
 * and the reader view model, all three kept as private fields.
 */
package net.lorrefen.freenovel.app.reader

import cc.ChapterResponse
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderChapter

class RequestChapter2(
    private val position: Int,
    private val direction: Int,
    private val viewModel: BookReaderViewModel
) : (ChapterResponse) -> ReaderChapter {
    override fun invoke(p1: ChapterResponse): ReaderChapter {
        throw NullPointerException()
    }
}
