/*
 * Consumes a ReaderChapter and returns nothing; it keeps the reader view model and a chapter id.
 */
package net.lorrefen.freenovel.app.reader

import net.lorrefen.freenovel.app.reader.new_refactor.ReaderChapter

class RequestChapter3(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int
) : (ReaderChapter) -> Unit {
    override fun invoke(p1: ReaderChapter) = Unit
}
