/*
 * Consumes a ReaderChapter and returns nothing, keeping the reader view model it was built with.
 */
package net.lorrefen.freenovel.app.reader

import net.lorrefen.freenovel.app.reader.new_refactor.ReaderChapter

class PreparePrepare4(private val viewModel: BookReaderViewModel) : (ReaderChapter) -> Unit {
    override fun invoke(p1: ReaderChapter) = Unit
}
