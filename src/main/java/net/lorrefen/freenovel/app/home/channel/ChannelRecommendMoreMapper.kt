/*
 * Wraps a fetched book list in a Resource; an empty list becomes Empty with null data, not
 * Success.
 */
package net.lorrefen.freenovel.app.home.channel

import bc.Resource
import bc.ResourceState
import qb.BookInfo

private val ChannelRecommendMoreMapper: (List<BookInfo>) -> Resource<List<BookInfo>> =
    {
        if (it.isEmpty()) {
            Resource(ResourceState.Empty, null)
        } else {
            Resource(ResourceState.Success, it)
        }
    }
