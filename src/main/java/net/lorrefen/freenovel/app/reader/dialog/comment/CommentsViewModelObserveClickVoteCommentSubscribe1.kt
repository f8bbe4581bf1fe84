/*
 * Handles a vote click for a (position, comment) pair by asking the repository to set the opposite
 * like state. The success and error callbacks update the comment, and the subscription joins the
 * view model's disposables.
 */
package net.lorrefen.freenovel.app.reader.dialog.comment

import kotlin.Pair
import model.Comment

internal class CommentsViewModelObserveClickVoteCommentSubscribe1(private val viewModel: CommentsViewModel) :
    (Pair<Int, Comment>) -> Unit {
    override fun invoke(pair: Pair<Int, Comment>) {
        val comment = pair.second
        // Requests the toggled state, so a comment that is liked now is sent an unlike and an
        // unliked one a like.
        val disposable = viewModel.repository
            .voteComment(comment.id, !comment.isLiked())
            .doOnSuccess(CommentsViewModelVoteCommentObservable1(comment, viewModel, pair))
            .doOnError(CommentsViewModelVoteCommentObservable2(comment, viewModel, pair))
            .subscribe({ }, { })

        viewModel.disposables.add(disposable)
    }
}
