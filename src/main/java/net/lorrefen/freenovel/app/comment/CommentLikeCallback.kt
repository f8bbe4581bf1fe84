/*
 * Handles the result of a vote-toggle request for one comment, with index 0 for the error and any
 * other index for the success. Both paths clear comment.pending and emit the original pair on
 * commentPairRelay, so observers redraw that comment.
 */
package net.lorrefen.freenovel.app.comment

import app.model.Comment
import app.model.MessageInfo
import resource.ApiError
import resource.LoadSuccess
import resource.Resource

/**
 * Result handlers of a vote request; index 0 handles the error, any other index the success.
 */
internal class CommentLikeCallback(
    private val comment: Comment,
    private val viewModel: CommentListViewModel,
    private val pair: Pair<Boolean, Comment>,
    private val index: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val t = p1 as Throwable
                comment.pending = false
                viewModel.commentPairRelay.apply {
                    // The unchanged pair is emitted first so the row is redrawn before the
                    // ApiError carrying the resolved code and desc follows.
                    onNext(Resource<Pair<Boolean, Comment>>(LoadSuccess, pair))

                    val code = app.dispatch.ErrorHandler.toResolvedError(t).code
                    val desc = app.dispatch.ErrorHandler.toResolvedError(t).desc
                    onNext(Resource<Pair<Boolean, Comment>>(ApiError(code, desc)))
                }
            }
            else -> {
                p1 as MessageInfo
                comment.pending = false
                // Flips the local vote to mirror the request, e.g. voted with voteNum 5 becomes
                // unvoted with 4; unvoted with 5 becomes voted with 6.
                if (comment.isVote()) {
                    comment.isVoteCount = 0
                    comment.voteNum--
                } else {
                    comment.isVoteCount = 1
                    comment.voteNum++
                }
                viewModel.commentPairRelay.onNext(Resource<Pair<Boolean, Comment>>(LoadSuccess, pair))
            }
        }
    }
}
