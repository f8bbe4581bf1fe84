/*
 * Wraps a Boolean as a BookSubscription whose only meaningful field is isSubscribe, with no book
 * ids and zero cache and update times.
 */
package com.elritix.data

import domain.BookSubscription

object BookSubscriptionFromFlag : (Boolean) -> BookSubscription {
    override fun invoke(it: Boolean): BookSubscription {
        return BookSubscription(
            bookIds = intArrayOf(),
            cacheTime = 0,
            updateTime = 0,
            expand = "",
            isSubscribe = it
        )
    }
}
