/*
 * Applies the result of a vote toggle to the comment and republishes the pair through
 * followSubject. Case 0 handles success and any other case handles an error.
 */
package net.lorrefen.freenovel.app.bookdetail

import v8.toResolvedError
import app.model.Comment
import app.repository.TextUtils2
import app.result.ApiError
import app.result.LoadSuccess
import app.result.Resource

class ReportStateUpdater(private val target: Comment, private val viewModel: BookDetailViewModel, private val pair: Pair<*, Comment>, private val caseIndex: Int): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {

            0 -> {
                target.pending = false
                // Read before vote changes, so one value decides both updates: a voted comment
                // with voteNum 5 becomes vote 0 and voteNum 4.
                val isVote = target.isVote
                target.vote = if (isVote) 0 else 1
                target.voteNum = if (isVote) {
                    target.voteNum - 1
                } else {
                    target.voteNum + 1
                }
                viewModel.followSubject.onNext(Resource(LoadSuccess, pair))
            }
            else -> {
                val toHttpException = p1 as Throwable
                target.pending = false
                // The unchanged pair is sent as a success first, then the error as ApiError.
                viewModel.followSubject.onNext(Resource(LoadSuccess, pair))
                viewModel.followSubject.onNext(Resource<Pair<*, Comment>>(ApiError(toHttpException.toResolvedError().code, TextUtils2.descriptionOf("desc", toHttpException))))
            }
        }
    }
}
