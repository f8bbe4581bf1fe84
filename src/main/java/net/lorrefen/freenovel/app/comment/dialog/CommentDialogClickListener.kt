/*
 * Handles clicks in the comment dialog, with the action fixed by a case index. Index 0 retries
 * loading, 1 closes the dialog, and any other index acts on the parent comment once login is
 * ensured. Every path ends by reporting the click to SensorsData auto-tracking, after the action
 * itself.
 */
package net.lorrefen.freenovel.app.comment.dialog

import app.comment.CommentViewModel
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.BaseBottomSheetFragment

class CommentDialogClickListener(
    private val caseIndex: Int,
    private val fragment: CommentDialogFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (caseIndex) {
            0 -> {
                // The loading state is shown first. The handler for the reloaded page then
                // switches the view to content, or to an error on an API failure.
                fragment.mStateHelper.showLoading()
                CommentViewModel.reloadComments(fragment.getViewModel(), true)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            1 -> {
                fragment.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                // mParentComment is lateinit and may not be set yet
                val parentComment = runCatching { fragment.mParentComment }.getOrNull()
                if (parentComment == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                } else {
                    // The dispatcher is not run here. It runs only from inside requireLogin's
                    // callback.
                    val callback =
                        ActionDispatcher(parentComment, fragment, true, 0)
                    BaseBottomSheetFragment.requireLogin(fragment) { callback() }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }
    }
}
