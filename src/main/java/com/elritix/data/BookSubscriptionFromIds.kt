/*
 * Wraps an IntArray of book ids as a BookSubscription, with zero cache and update times and
 * isSubscribe fixed to false.
 */
package com.elritix.data

import domain.BookSubscription

object BookSubscriptionFromIds : (IntArray) -> BookSubscription {
    override fun invoke(it: IntArray): BookSubscription {
        return BookSubscription(
            bookIds = it,
            cacheTime = 0,
            updateTime = 0,
            expand = "",
            isSubscribe = false
        )
    }
}
