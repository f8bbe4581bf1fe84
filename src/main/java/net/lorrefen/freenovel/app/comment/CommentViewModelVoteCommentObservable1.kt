/*
 * Vote success callback that clears isVoting, flips the comment's vote locally, then emits success
 * with the pair on the vote subject.
 */
package net.lorrefen.freenovel.app.comment

import cc.Comment
import cc.EmailCodeResult
import ve.LoadResults

class CommentViewModelVoteCommentObservable1(
    private val comment: Comment,
    private val viewModel: CommentViewModel,
    private val pair: Pair<Int, Comment>
) : (EmailCodeResult) -> Unit {
    override fun invoke(p1: EmailCodeResult) {
        comment.isVoting = false
        when {
            // Liked means status 0 and one fewer like; otherwise status 1 and one more, e.g. 4
            // likes become 5.
            comment.isLiked() -> {
                comment.voteStatus = 0
                comment.likeCount--
            }
            else -> {
                comment.voteStatus = 1
                comment.likeCount++
            }
        }
        viewModel.voteSubject.onNext(LoadResults.success(pair))
    }
}
