/*
 * Takes a subscribe ids result and returns nothing, holding the reader view model.
 */
package net.lorrefen.freenovel.app.reader

import cc.SubscribeIdsResult

class RequestSubscribeIds1(private val viewModel: BookReaderViewModel) : (SubscribeIdsResult) -> Unit {
    override fun invoke(p1: SubscribeIdsResult) = Unit
}
