/*
 * Function type from a book extension to an EmailVerifySource, keeping the reader view model it
 * was built with.
 */
package net.lorrefen.freenovel.app.reader

import cc.BookExtension
import cd.EmailVerifySource

class PreparePrepare2(private val viewModel: BookReaderViewModel) : (BookExtension) -> EmailVerifySource {
    override fun invoke(p1: BookExtension): EmailVerifySource {
        throw NullPointerException()
    }
}
