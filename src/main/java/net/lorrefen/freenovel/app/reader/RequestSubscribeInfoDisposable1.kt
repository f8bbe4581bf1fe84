/*
 * Consumes subscribe info and returns nothing, keeping the reader view model.
 */
package net.lorrefen.freenovel.app.reader

import cc.SubscribeInfo

class RequestSubscribeInfoDisposable1(private val viewModel: BookReaderViewModel) : (SubscribeInfo) -> Unit {
    override fun invoke(p1: SubscribeInfo) = Unit
}
