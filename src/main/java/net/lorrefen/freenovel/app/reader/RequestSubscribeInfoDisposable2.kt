/*
 * Error callback taking a Throwable; returns nothing and holds the reader view model.
 */
package net.lorrefen.freenovel.app.reader

class RequestSubscribeInfoDisposable2(private val viewModel: BookReaderViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = Unit
}
