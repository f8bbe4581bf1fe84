/*
 * Boolean callback that returns nothing and keeps the reader view model.
 */
package net.lorrefen.freenovel.app.reader

class AutoSubscribeActionDisposable1(private val viewModel: BookReaderViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
