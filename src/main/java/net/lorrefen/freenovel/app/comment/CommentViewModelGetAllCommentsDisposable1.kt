/*
 * Classifies a comment page as loading, empty or success, checked in that order; only success
 * carries the page.
 */
package net.lorrefen.freenovel.app.comment

import cc.PaginatedComments
import nc.LoadResult
import ve.LoadResults

class CommentViewModelGetAllCommentsDisposable1(
    private val viewModel: CommentViewModel
) : (PaginatedComments) -> LoadResult<*> {
    override fun invoke(it: PaginatedComments): LoadResult<*> {
        return when {
            it.code == 0 -> LoadResults.loading()
            // Empty needs a negative cursor, a nonzero commentCount and no comments, e.g. cursor
            // -1, count 5, empty list; a null cursor falls through to success.
            it.nextCursor?.toInt()?.let { nextCursor -> nextCursor < 0 } == true && viewModel.commentCount != 0 && it.comments.isEmpty() -> LoadResults.empty()
            else -> LoadResults.success(it)
        }
    }
}
