package net.lorrefen.freenovel.app.comment.dialog

import android.view.View
import app.comment.CommentViewModel
import net.lorrefen.freenovel.LoginChecks

/**
 * The comment list dialog's clicks: 0 retries the load from the error state, 1 closes the dialog,
 * others open the post dialog for a new comment (after login).
 */
class CommentListClickListener(private val fragment: CommentDialogFragment2, private val caseIndex: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseIndex) {
            0 -> {
                fragment.mStateHelper.showLoading()
                CommentViewModel.reloadComments(fragment.viewModel, false)
            }
            1 -> fragment.dismiss()
            else -> LoginChecks.requireLogin(fragment, CommentDialogAction(null, fragment, 0) as () -> Unit)
        }
    }
}
