/*
 * Publishes the first search results to the view model and keeps their cursor for requesting more.
 */
package net.lorrefen.freenovel.app.search

import cc.PaginatedComments
import nc.LoadResult

class RequestSearchResultSearchBook4(private val viewModel: SearchViewModel) : (LoadResult<*>) -> Unit {
    override fun invoke(t: LoadResult<*>) {
        viewModel.searchResults.onNext(t)
        // Null data or a null cursor stores 0.
        viewModel.cursor = (t.data as PaginatedComments?)?.cursor ?: 0
    }
}
