/*
 * Builds a domain BatchSubscribeCount from the network model by copying the count and turning each
 * item into a BatchSubscribeItem.
 */
package com.elritix.data

import com.elritix.data.network.model.BatchSubscribeCountModel
import domain.BatchSubscribeCount
import domain.BatchSubscribeItem

object BatchSubscribeCountMapper : (BatchSubscribeCountModel) -> BatchSubscribeCount by {
    BatchSubscribeCount(
        it.items.map { item -> BatchSubscribeItem(item.bookId, item.title, item.price) },
        it.count
    )
}
