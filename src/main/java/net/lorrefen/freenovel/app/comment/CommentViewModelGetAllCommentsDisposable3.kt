/*
 * Emits each result on the comments subject first, then stores the page's next cursor as
 * commentCount, or 0 when the data or cursor is null.
 */
package net.lorrefen.freenovel.app.comment

import cc.PaginatedComments
import nc.LoadResult

class CommentViewModelGetAllCommentsDisposable3(
    private val viewModel: CommentViewModel
) : (LoadResult<*>) -> Unit {
    override fun invoke(p1: LoadResult<*>) {
        viewModel.commentsSubject.onNext(p1)
        val r = p1.data as PaginatedComments?
        viewModel.commentCount = r?.nextCursor?.toInt() ?: 0
    }
}
