/*
 * Consumes a read log and returns nothing, keeping the reader view model.
 */
package net.lorrefen.freenovel.app.reader

import cc.ReadLog

class RequestReadLogFromCloudDisposable2(private val viewModel: BookReaderViewModel) : (ReadLog) -> Unit {
    override fun invoke(p1: ReadLog) = Unit
}
