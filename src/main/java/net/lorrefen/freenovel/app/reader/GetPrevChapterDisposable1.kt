/*
 * Error callback taking a Throwable; returns nothing and keeps the reader view model.
 */
package net.lorrefen.freenovel.app.reader

class GetPrevChapterDisposable1(private val viewModel: BookReaderViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = Unit
}
