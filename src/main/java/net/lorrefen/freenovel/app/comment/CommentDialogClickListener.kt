/*
 * Handles a tap on a comment by showing a confirmation dialog. If the comment's user is the
 * current user, the dialog offers deletion and runs CommentLoadAction on confirm. For any other
 * user it offers blocking and runs BlockUserAction with that user's id. The three branches differ
 * only in the fragment class, the code passed on, and the property holding the highlight helper:
 * highlighter on BookCommentListFragment, highlight on the two dialog fragments.
 */
package net.lorrefen.freenovel.app.comment

import config.AppConfig
import android.view.View
import androidx.core.view.o_2
import androidx.fragment.app.Fragment
import app.dialog2.NormalDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment
import net.lorrefen.freenovel.app.comment.dialog.CommentDialogFragment2

/**
 * type picks the hosting fragment: 0 is BookCommentListFragment, 1 is CommentDialogFragment, and
 * anything else is CommentDialogFragment2. The same value is passed on to CommentLoadAction or
 * BlockUserAction so they cast the fragment the same way.
 */
class CommentDialogClickListener(
    val userId: Int,
    val fragment: Fragment,
    val commentPosition: Int,
    val parentPosition: Int,
    val type: Int,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val commentFragment = fragment as BookCommentListFragment
                // userId is also the id that gets blocked, so it identifies the comment's user,
                // and the comparison decides between the two dialogs.
                val currentUserId = AppConfig.currentUserId()
                // Own comment: offer deletion; someone else's: offer blocking the author
                if (userId == currentUserId) {
                    // The texts are read from resources at tap time, and getString needs the
                    // fragment attached to a context.
                    val title = commentFragment.getString(R.string.comment_delete_title)
                    val desc = commentFragment.getString(R.string.comment_delete_desc)
                    val negative = commentFragment.getString(R.string.cancel)
                    val positive = commentFragment.getString(R.string.delete)
                    val dialog = NormalDialog()
                    // NormalDialog reads its texts from these argument keys ("confirm" labels its
                    // negative button, "cancel" its positive one). A renamed key leaves that text empty.
                    val bundle = o_2.bundleWith("title", title, "message", desc)
                    bundle.putString("confirm", negative)
                    bundle.putString("cancel", positive)
                    dialog.arguments = bundle
                    // The positions are captured when the dialog is built and are not read again
                    // when the user confirms.
                    dialog.onSelectionChangedListener { CommentLoadAction(commentFragment, commentPosition, parentPosition, 0).invoke() }
                    // Only the delete dialog is shown with the tag DetailDeleteCommentDialog; the
                    // block dialog has no tag, so only the delete dialog can be looked up by tag
                    // in childFragmentManager.
                    dialog.show(commentFragment.childFragmentManager, "DetailDeleteCommentDialog")
                } else {
                    // The id is turned into text because BlockUserAction and the repository's
                    // blockUser take it as a String; userId 42 becomes "42".
                    val blockUserId = userId.toString()
                    val title = commentFragment.getString(R.string.block)
                    val desc = commentFragment.getString(R.string.dialog_block_desc)
                    // The block dialog uses the cancel_cap and confirm_cap labels, while the
                    // delete dialog uses cancel and delete.
                    val negative = commentFragment.getString(R.string.cancel_cap)
                    val positive = commentFragment.getString(R.string.confirm_cap)
                    val dialog = NormalDialog()
                    val bundle = o_2.bundleWith("title", title, "message", desc)
                    bundle.putString("confirm", negative)
                    bundle.putString("cancel", positive)
                    dialog.arguments = bundle
                    dialog.onSelectionChangedListener { BlockUserAction(commentFragment, commentPosition, parentPosition, blockUserId, 0).invoke() }
                    dialog.show(commentFragment.childFragmentManager, null)
                }
                (commentFragment.highlighter?.b as group.deny.highlight.c_2?)?.dismiss()
            }
            1 -> {
                // Mirrors the type 0 branch for CommentDialogFragment, reading the helper from the
                // highlight property instead of highlighter.
                val commentFragment = fragment as CommentDialogFragment
                val currentUserId = AppConfig.currentUserId()
                if (userId == currentUserId) {
                    val title = commentFragment.getString(R.string.comment_delete_title)
                    val desc = commentFragment.getString(R.string.comment_delete_desc)
                    val negative = commentFragment.getString(R.string.cancel)
                    val positive = commentFragment.getString(R.string.delete)
                    val dialog = NormalDialog()
                    val bundle = o_2.bundleWith("title", title, "message", desc)
                    bundle.putString("confirm", negative)
                    bundle.putString("cancel", positive)
                    dialog.arguments = bundle
                    dialog.onSelectionChangedListener { CommentLoadAction(commentFragment, commentPosition, parentPosition, 1).invoke() }
                    dialog.show(commentFragment.childFragmentManager, "DetailDeleteCommentDialog")
                } else {
                    val blockUserId = userId.toString()
                    val title = commentFragment.getString(R.string.block)
                    val desc = commentFragment.getString(R.string.dialog_block_desc)
                    val negative = commentFragment.getString(R.string.cancel_cap)
                    val positive = commentFragment.getString(R.string.confirm_cap)
                    val dialog = NormalDialog()
                    val bundle = o_2.bundleWith("title", title, "message", desc)
                    bundle.putString("confirm", negative)
                    bundle.putString("cancel", positive)
                    dialog.arguments = bundle
                    dialog.onSelectionChangedListener { BlockUserAction(commentFragment, commentPosition, parentPosition, blockUserId, 1).invoke() }
                    dialog.show(commentFragment.childFragmentManager, null)
                }
                (commentFragment.highlight?.b as group.deny.highlight.c_2?)?.dismiss()
            }
            else -> {
                // Mirrors the type 0 branch for CommentDialogFragment2, again reading the helper
                // from highlight.
                val commentFragment = fragment as CommentDialogFragment2
                val currentUserId = AppConfig.currentUserId()
                if (userId == currentUserId) {
                    val title = commentFragment.getString(R.string.comment_delete_title)
                    val desc = commentFragment.getString(R.string.comment_delete_desc)
                    val negative = commentFragment.getString(R.string.cancel)
                    val positive = commentFragment.getString(R.string.delete)
                    val dialog = NormalDialog()
                    val bundle = o_2.bundleWith("title", title, "message", desc)
                    bundle.putString("confirm", negative)
                    bundle.putString("cancel", positive)
                    dialog.arguments = bundle
                    dialog.onSelectionChangedListener { CommentLoadAction(commentFragment, commentPosition, parentPosition, 2).invoke() }
                    dialog.show(commentFragment.childFragmentManager, "DetailDeleteCommentDialog")
                } else {
                    val blockUserId = userId.toString()
                    val title = commentFragment.getString(R.string.block)
                    val desc = commentFragment.getString(R.string.dialog_block_desc)
                    val negative = commentFragment.getString(R.string.cancel_cap)
                    val positive = commentFragment.getString(R.string.confirm_cap)
                    val dialog = NormalDialog()
                    val bundle = o_2.bundleWith("title", title, "message", desc)
                    bundle.putString("confirm", negative)
                    bundle.putString("cancel", positive)
                    dialog.arguments = bundle
                    dialog.onSelectionChangedListener { BlockUserAction(commentFragment, commentPosition, parentPosition, blockUserId, 2).invoke() }
                    dialog.show(commentFragment.childFragmentManager, null)
                }
                (commentFragment.highlight?.b as group.deny.highlight.c_2?)?.dismiss()
            }
        }
        // Runs after all three branches, so every tap is tracked, including ones where no dialog
        // is confirmed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
