/*
 * Handles a failed vote by clearing `isVoting` and leaving the like state and count as they were.
 * It first emits the unchanged pair as a success, then emits an error built from the throwable.
 */
package net.lorrefen.freenovel.app.reader.dialog.comment

import common.ApiErrorHelper
import kotlin.Pair
import loadresults.LoadResults
import model.Comment
import net.lorrefen.freenovel.app.audio.viewmodel.AudioErrorHelper

internal class CommentsViewModelVoteCommentObservable2(
    private val comment: Comment,
    private val viewModel: CommentsViewModel,
    private val pair: Pair<Int, Comment>
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        comment.isVoting = false
        viewModel.voteSubject.onNext(LoadResults.success(pair))
        // The error carries the mapped throwable together with the description parsed from the
        // same exception.
        viewModel.voteSubject.onNext(
            LoadResults.error(AudioErrorHelper.mapError(e, e), ApiErrorHelper.parse(e).desc)
        )
    }

}
