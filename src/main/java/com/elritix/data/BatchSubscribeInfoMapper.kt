/*
 * Copies the network batch-subscribe info into the domain object field by field, passing them by
 * position, so the argument order must match BatchSubscribeInfo's constructor.
 */
package com.elritix.data

import com.elritix.data.network.model.BatchSubscribeInfoModel
import domain.BatchSubscribeInfo

object BatchSubscribeInfoMapper : (BatchSubscribeInfoModel) -> BatchSubscribeInfo by {
    BatchSubscribeInfo(
        it.bookId,
        it.chapterCount,
        it.autoSubscribe,
        it.price,
        it.discount,
        it.balance,
        it.subscribedCount,
        it.isSubscribed
    )
}
