package com.moloco.sdk.internal.publisher

import resource.ChapterEvent
import resource.LoadSuccess
import resource.Resource

/**
 * The app's merged one-value mapper under this name (not the Moloco SDK's API); [kind] is the call
 * site. Kinds 25 (the discount page's StoreRecommend) and 27 (the settings screen's AppVersion): the
 * loaded value as a successful Resource. Kind 23: a channel page's next "more books" (BookRepository3's
 * book list), where an empty list means no more books (ChapterEvent).
 */
class d_2(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        23 -> (value as List<*>).let {
            if (it.isEmpty()) Resource<Any>(ChapterEvent) else Resource(LoadSuccess, it)
        }
        25, 27 -> Resource(LoadSuccess, value)
        else -> throw IllegalStateException("d_2 kind $kind")
    }
}
