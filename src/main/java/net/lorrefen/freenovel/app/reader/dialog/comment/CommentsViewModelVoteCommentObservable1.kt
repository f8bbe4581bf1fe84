/*
 * Applies a successful vote locally. It clears `isVoting`, flips `likeStatus` and moves
 * `likeCount` one step, then emits the same pair as a success on `voteSubject`.
 */
package net.lorrefen.freenovel.app.reader.dialog.comment

import kotlin.Pair
import loadresults.LoadResults
import model.Comment
import model.EmailCodeResult

internal class CommentsViewModelVoteCommentObservable1(
    private val comment: Comment,
    private val viewModel: CommentsViewModel,
    private val pair: Pair<Int, Comment>
) : (EmailCodeResult) -> Unit {
    override fun invoke(result: EmailCodeResult) {
        comment.isVoting = false
        // `isLiked()` still reflects the state before the vote here, so a liked comment with 5
        // likes becomes unliked with 4.
        if (comment.isLiked()) {
            comment.likeStatus = 0
            comment.likeCount--
        } else {
            comment.likeStatus = 1
            comment.likeCount++
        }

        viewModel.voteSubject.onNext(LoadResults.success(pair))
    }

}
