/*
 * Consumes a book extension and returns nothing, keeping the reader view model.
 */
package net.lorrefen.freenovel.app.reader

import cc.BookExtension

class ObserverBookExtensionDisposable1(private val viewModel: BookReaderViewModel) : (BookExtension) -> Unit {
    override fun invoke(p1: BookExtension) = Unit
}
