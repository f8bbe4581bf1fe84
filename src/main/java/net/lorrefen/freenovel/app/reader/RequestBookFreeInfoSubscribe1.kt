/*
 * Consumes book free info and returns nothing, keeping the reader view model.
 */
package net.lorrefen.freenovel.app.reader

import cc.BookFreeInfo

class RequestBookFreeInfoSubscribe1(private val viewModel: BookReaderViewModel) : (BookFreeInfo) -> Unit {
    override fun invoke(p1: BookFreeInfo) = Unit
}
