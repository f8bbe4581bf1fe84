/*
 * Takes a Throwable and returns nothing, holding the reader view model.
 */
package net.lorrefen.freenovel.app.reader

class PreparePrepare3(private val viewModel: BookReaderViewModel) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = Unit
}
