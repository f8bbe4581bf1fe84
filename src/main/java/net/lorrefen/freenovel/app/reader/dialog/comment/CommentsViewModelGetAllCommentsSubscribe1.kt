/*
 * Turns a fetched comment page into a load state. Code 0 gives empty, and an empty list with a
 * negative cursor after a non-initial page gives noMore.
 */
package net.lorrefen.freenovel.app.reader.dialog.comment

import loadresults.LoadResults
import loadstate.LoadResult
import model.PaginatedComments

internal class CommentsViewModelGetAllCommentsSubscribe1(private val viewModel: CommentsViewModel) :
    (PaginatedComments) -> LoadResult<*> {
    override fun invoke(it: PaginatedComments): LoadResult<*> {
        return if (it.code == 0) {
            LoadResults.empty()
        } else {
            // For example, cursor "-1", nextCursor 20 and an empty list give noMore. The same
            // response on the first page (nextCursor 0) still counts as success.
            if (
                it.cursor?.toInt()?.let { c -> c < 0 } == true &&
                viewModel.nextCursor != 0 &&
                it.list.isEmpty()
            ) {
                LoadResults.noMore()
            } else {
                LoadResults.success(it)
            }
        }
    }
}
