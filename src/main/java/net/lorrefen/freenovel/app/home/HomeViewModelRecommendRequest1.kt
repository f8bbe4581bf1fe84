/*
 * Wraps a book list in a Resource: an empty list becomes the Empty state with no data, and any
 * other list becomes Success carrying it.
 */
package net.lorrefen.freenovel.app.home

import models.BookInfo
import resource.Resource
import resource.ResourceState

object HomeViewModelRecommendRequest1 : Function1<List<BookInfo>, Resource<List<BookInfo>>> {
    override fun invoke(
        from: List<BookInfo>,
    ): Resource<List<BookInfo>> {
        return if (from.isEmpty()) {
            Resource(ResourceState.Empty, null)
        } else {
            Resource(ResourceState.Success, from)
        }
    }
}
