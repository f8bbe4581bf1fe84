/*
 * Publishes a further page of search results to the view model and stores its cursor for the next
 * request.
 */
package net.lorrefen.freenovel.app.search

import cc.PaginatedComments
import nc.LoadResult

class RequestMoreSearchResultSearchBook3(private val viewModel: SearchViewModel) : (LoadResult<*>) -> Unit {
    override fun invoke(t: LoadResult<*>) {
        viewModel.moreSearchResults.onNext(t)
        // A null page or null cursor resets the cursor to 0; non-null data of another type makes
        // the cast throw.
        viewModel.cursor = (t.data as PaginatedComments?)?.cursor ?: 0
    }
}
