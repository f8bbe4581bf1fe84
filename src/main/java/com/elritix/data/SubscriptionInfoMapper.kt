/*
 * Converts a chapter subscription-info response into a domain SubscriptionInfo that carries all
 * twelve of its fields unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterSubscribeInfoModel
import models.SubscriptionInfo

internal object SubscriptionInfoMapper : (ChapterSubscribeInfoModel) -> SubscriptionInfo {
    override fun invoke(p1: ChapterSubscribeInfoModel): SubscriptionInfo {
        return p1.run {
            // Inside run the names refer to the model's properties, and they are passed by
            // position, so their order must match the SubscriptionInfo constructor.
            SubscriptionInfo(
                bookId,
                title,
                price,
                isSubscribed,
                balance,
                discount,
                startTime,
                endTime,
                chapterCount,
                status,
                type,
                remaining
            )
        }
    }
}
