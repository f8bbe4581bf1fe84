/*
 * For each clicked (Int, Comment) pair, requests a vote that flips the comment's liked state,
 * passes the pair to the success and error callbacks, and tracks the subscription in the view
 * model's disposables.
 */
package net.lorrefen.freenovel.app.comment

import cc.Comment

class CommentViewModelObserveClickVoteCommentSubscribe1(
    private val viewModel: CommentViewModel
) : (Pair<Int, Comment>) -> Unit {
    override fun invoke(pair: Pair<Int, Comment>) {
        val comment = pair.second
        viewModel.disposables.add(
            viewModel.repository.vote(comment.id, !comment.isLiked())
                .doOnSuccess(CommentViewModelVoteCommentObservable1(comment, viewModel, pair))
                .doOnError(CommentViewModelVoteCommentObservable2(comment, viewModel, pair))
                .subscribe()
        )
    }
}
