/*
 * Runs one of seven comment-list callbacks, chosen by index: index 0 sends a vote-toggle request
 * and hands its outcome to CommentLikeCallback, indexes 1 to 4 push their argument into a
 * viewModel subject, 5 maps a Pagination to a Resource state and returns it, and any other index
 * publishes a loaded page. The handlers at 5 and above share viewModel.currentPage, which the last
 * handler writes and handler 5 reads.
 */
package net.lorrefen.freenovel.app.comment

import app.model.Book
import app.model.Comment
import app.model.Pagination
import resource.ChapterEvent
import resource.LoadLoading
import resource.LoadSuccess
import resource.Resource

/**
 * Shared callback for [CommentListViewModel]; [index] selects which handler this instance runs,
 * [page] is the page that handler 6's result was asked for.
 */
internal class CommentEventHandler @JvmOverloads constructor(
    private val viewModel: CommentListViewModel,
    private val index: Int,
    private val page: Int = 0
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                p1 as Pair<Boolean, Comment>
                val (_, comment) = p1

                // Sends the opposite of the current vote state, so a voted comment is unvoted; the
                // same pair goes to both result callbacks.
                val disposable = viewModel.repository.giveOrCancelGift(comment.commentId, !comment.isVote())
                    .doOnSuccess(CommentLikeCallback(comment, viewModel, p1, 1))
                    .doOnError(CommentLikeCallback(comment, viewModel, p1, 0))
                    .subscribe({ }, { })
                // Keeping the subscription in viewModel.disposables lets it be cleared together
                // with the view model's other subscriptions.
                viewModel.disposables.add(disposable)
            }
            1 -> {
                viewModel.stateSubject.onNext(p1 as Resource<Unit>)
            }
            2 -> {
                viewModel.refreshSubject.onNext(p1 as Resource<Unit>)
            }
            3 -> {
                viewModel.loadMoreSubject.onNext(p1 as Resource<Unit>)
            }
            4 -> {
                viewModel.errorSubject.onNext(p1 as Book)
            }
            5 -> {
                p1 as Pagination
                // Order matters: total 0 wins first; an empty page with negative next gives
                // ChapterEvent only when currentPage is not 0; e.g. next -1, currentPage 2, no
                // data.
                return when {
                    p1.total == 0 -> Resource(LoadLoading)
                    (p1.next ?: 0) < 0 && viewModel.currentPage != 0 && p1.data.isEmpty() -> Resource(ChapterEvent)
                    else -> Resource(LoadSuccess, p1)
                }
            }
            else -> {
                p1 as Resource<Pagination>
                viewModel.resultPage = page
                viewModel.reloadSubject.onNext(p1)
                // A missing next stores 0, so the next check at index 5 cannot yield ChapterEvent.
                viewModel.currentPage = p1.data?.next ?: 0
            }
        }
        return Unit
    }
}
