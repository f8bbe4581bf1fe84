package net.lorrefen.freenovel.app.reader

import group.deny.free.reader.ReaderChapter

/**
 * The prepared chapter is received and discarded.
 */
class PreparePrepare4(private val viewModel: BookReaderViewModel) : (ReaderChapter) -> Unit {
    override fun invoke(p1: ReaderChapter) = Unit
}
