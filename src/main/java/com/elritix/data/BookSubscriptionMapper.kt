/*
 * Copies a chapter subscription response into a domain BookSubscription, field for field, with no
 * conversion or defaults.
 */
package com.elritix.data

import com.elritix.data.network.model.BookSubscriptionModel
import models.BookSubscription

internal object BookSubscriptionMapper : (BookSubscriptionModel) -> BookSubscription {
    override fun invoke(p1: BookSubscriptionModel): BookSubscription {
        return BookSubscription(p1.bookId, p1.chapterId, p1.price, p1.isSubscribed, p1.isAutoBuy)
    }
}
