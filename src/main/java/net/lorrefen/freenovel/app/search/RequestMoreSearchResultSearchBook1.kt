/*
 * Turns a page of search results into a load result: a negative cursor means the end of the list,
 * anything else succeeds.
 */
package net.lorrefen.freenovel.app.search

import cc.PaginatedComments
import nc.LoadResult
import ve.LoadResults

object RequestMoreSearchResultSearchBook1 : (PaginatedComments) -> LoadResult<*> {
    override fun invoke(it: PaginatedComments): LoadResult<*> {
        val cursor = it.cursor
        // A null cursor counts as success, not as the end of the list.
        return if (cursor != null && cursor < 0) {
            LoadResults.endOfList()
        } else {
            LoadResults.success(it)
        }
    }
}
