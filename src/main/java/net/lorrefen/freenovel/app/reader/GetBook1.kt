/*
 * Takes a BookResult and reads its book and that book's isFreeOnline flag, holding the reader view
 * model.
 */
package net.lorrefen.freenovel.app.reader

import cc.BookResult

class GetBook1(private val viewModel: BookReaderViewModel) : (BookResult) -> Unit {
    override fun invoke(p1: BookResult) {
        val book = p1.book
        val isFree = book.isFreeOnline
    }
}
