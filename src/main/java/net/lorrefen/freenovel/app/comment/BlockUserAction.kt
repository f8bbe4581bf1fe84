/*
 * Blocks a user from one of three comment screens, chosen by type. For type 0 it builds a reactive
 * chain on the BookCommentListFragment view model's repository and keeps the resulting
 * subscription. For 1 or any other value it passes commentId, pageIndex and blockUserId to the
 * blockUser method of the CommentDialogFragment or CommentDialogFragment2 view model.
 * CommentDialogClickListener creates it with the same type it used to cast the fragment.
 */
package net.lorrefen.freenovel.app.comment

import androidx.fragment.app.Fragment
import app.data.dao.RoomQueryFunction
import fallback.ErrorFallback
import functions.Function0
import kotlin.Unit
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment2

class BlockUserAction(
    val fragment: Fragment,
    val commentId: Int,
    val pageIndex: Int,
    val blockUserId: String,
    val type: Int
) :
    Function0<Unit> {
    override fun invoke() {
        // Each branch casts fragment without a check, so a type that does not match the fragment's
        // class throws ClassCastException.
        when (type) {
            0 -> {
                val commentFragment = fragment as BookCommentListFragment
                val viewModel = commentFragment.viewModel
                // The chain is: block request, then map the result to a Resource (code 15), then
                // fall back on error, then deliver to the CommentEventHandler consumer (code 17).
                // Codes 15 and 17 must stay in sync with the CommentListCallback branches.
                val blockRequest = viewModel.repository.blockUser(blockUserId)
                val resultMapper = CommentListCallback(RoomQueryFunction(commentId, pageIndex, 15), 15)
                val mapped = io.reactivex.internal.operators.single.f_2(blockRequest, resultMapper, 2)
                val fallback = ErrorFallback(22)
                val withFallback = io.reactivex.internal.operators.single.k(mapped, fallback, null)
                val resultConsumer = CommentListCallback(CommentEventHandler(viewModel, 2), 17)
                val disposable =
                    io.reactivex.internal.operators.single.e_2(withFallback, resultConsumer, 1).f()
                // The disposable is stored in the view model's disposables, so that collection
                // owns the subscription rather than leaving it unreferenced.
                viewModel.disposables.add(disposable)
            }
            1 -> (fragment as CommentDialogFragment).getViewModel().blockUser(
                commentId,
                pageIndex,
                blockUserId
            )
            else -> (fragment as CommentDialogFragment2).viewModel.blockUser(
                commentId,
                pageIndex,
                blockUserId
            )
        }
    }

}
