/*
 * Classifies the first search page: page 0 gives an empty result, a negative cursor the end of the
 * list, otherwise success.
 */
package net.lorrefen.freenovel.app.search

import cc.PaginatedComments
import nc.LoadResult
import ve.LoadResults

object RequestSearchResultSearchBook2 : (PaginatedComments) -> LoadResult<*> {
    override fun invoke(it: PaginatedComments): LoadResult<*> {
        return when{
            // Checked first, so page 0 with cursor -1 yields emptyResult rather than endOfList.
            it.page == 0 -> LoadResults.emptyResult()
            it.cursor!=null && it.cursor!! < 0 -> LoadResults.endOfList()
            else -> LoadResults.success(it)
        }
    }
}
