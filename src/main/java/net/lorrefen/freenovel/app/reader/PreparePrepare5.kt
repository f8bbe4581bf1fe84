/*
 * Function type from a ReaderChapter to a PreloadResult, keeping the reader view model it was
 * created with as a field.
 */
package net.lorrefen.freenovel.app.reader

import cd.PreloadResult
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderChapter

class PreparePrepare5(private val viewModel: BookReaderViewModel) : (ReaderChapter) -> PreloadResult {
    override fun invoke(p1: ReaderChapter): PreloadResult {
        throw NullPointerException()
    }
}
