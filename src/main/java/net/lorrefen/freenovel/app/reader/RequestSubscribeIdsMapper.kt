/*
 * Predicate that accepts every SubscribeIdsResult, returning true whatever its content.
 */
package net.lorrefen.freenovel.app.reader

import cc.SubscribeIdsResult

object RequestSubscribeIdsMapper : (SubscribeIdsResult) -> Boolean {
    override fun invoke(p1: SubscribeIdsResult): Boolean {
        return true
    }
}
