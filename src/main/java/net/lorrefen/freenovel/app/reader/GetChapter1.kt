/*
 * Consumes a chapter response and returns nothing, keeping the reader view model.
 */
package net.lorrefen.freenovel.app.reader

import cc.ChapterResponse

class GetChapter1(private val viewModel: BookReaderViewModel) : (ChapterResponse) -> Unit {
    override fun invoke(p1: ChapterResponse) = Unit
}
