/*
 * Emits each load result on `commentsSubject`, then saves the page's cursor as `nextCursor`. It
 * falls back to 0 when there is no data or the cursor isn't an integer.
 */
package net.lorrefen.freenovel.app.reader.dialog.comment

import loadstate.LoadResult
import model.PaginatedComments

internal class CommentsViewModelGetAllCommentsSubscribe3(private val viewModel: CommentsViewModel) :
    (LoadResult<*>) -> Unit {
    override fun invoke(result: LoadResult<*>) {
        viewModel.commentsSubject.onNext(result)
        viewModel.nextCursor =
            (result.data as PaginatedComments?)?.cursor?.toIntOrNull() ?: 0
    }
}
