/*
 * Consumes a string-to-int map and returns nothing; keeps the reader view model and a chapter id.
 */
package net.lorrefen.freenovel.app.reader

class LoadChapterProofreadInfoDisposable1(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int
) : (Map<String, Int>) -> Unit {
    override fun invoke(p1: Map<String, Int>) = Unit
}
