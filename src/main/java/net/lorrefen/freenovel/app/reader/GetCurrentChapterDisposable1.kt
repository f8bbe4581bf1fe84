/*
 * Handles a Throwable and returns nothing, keeping the reader view model.
 */
package net.lorrefen.freenovel.app.reader

class GetCurrentChapterDisposable1(private val viewModel: BookReaderViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = Unit
}
