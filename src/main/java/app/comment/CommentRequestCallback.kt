/*
 * Applies the outcome of a vote toggle to the Comment in place and reports it through voteSubject.
 * The comment is the same object as pair.second, so re-emitting the pair carries the updated
 * comment.
 */
package app.comment

import app.model.Comment
import app.model.MessageInfo
import resource.Resource
import resource.ApiError
import resource.LoadSuccess
import app.repository.TextUtils2
import kotlin.Pair

class CommentRequestCallback(
    val comment: Comment,
    val viewModel: CommentViewModel,
    val pair: Pair<*, *>,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as MessageInfo
                comment.pending = false
                // Flips the vote state. For example, a voted comment with voteNum 10 becomes
                // unvoted with 9, and an unvoted one with 10 becomes voted with 11.
                if (comment.isVote()) {
                    comment.isVoteCount = 0
                    comment.voteNum = comment.voteNum - 1
                } else {
                    comment.isVoteCount = 1
                    comment.voteNum = comment.voteNum + 1
                }
                viewModel.voteSubject.onNext(Resource(LoadSuccess, pair))
            }
            else -> {
                // Clears pending and re-emits the unchanged pair first, then emits an ApiError
                // whose code and description come from the throwable.
                value as Throwable
                comment.pending = false
                viewModel.voteSubject.onNext(Resource(LoadSuccess, pair))
                viewModel.voteSubject.onNext(
                    Resource<Any>(
                        ApiError(
                            code = app.dispatch.ErrorHandler.toResolvedError(value).code,
                            desc = TextUtils2.descriptionOf("desc", value)
                        )
                    )
                )
            }
        }
    }
}
