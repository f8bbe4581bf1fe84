/*
 * Vote error callback that clears isVoting and leaves the vote status and like count as they were.
 */
package net.lorrefen.freenovel.app.comment

import cc.Comment
import net.lorrefen.freenovel.app.audio.viewmodel.AudioErrorMapper
import v8.toApiError
import ve.LoadResults

class CommentViewModelVoteCommentObservable2(
    private val comment: Comment,
    private val viewModel: CommentViewModel,
    private val pair: Pair<Int, Comment>
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        comment.isVoting = false
        // Success with the pair goes out first, then an error result built from the mapped
        // Throwable and its API error description.
        viewModel.voteSubject.onNext(LoadResults.success(pair))
        viewModel.voteSubject.onNext(
            LoadResults.error(
                AudioErrorMapper.map(p1, p1),
                p1.toApiError().desc
            )
        )
    }
}
