/*
 * Handles clicks in a CommentListDialogFragment by type: 0 shows loading and reloads comments, 1
 * dismisses the dialog, and any other value launches DialogLaunchTask within the fragment's
 * lifecycle.
 */
package net.lorrefen.freenovel.app.comment.dialog

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.BaseBottomSheetFragment
import app.comment.CommentViewModel

class DialogClickListener(val fragment: CommentListDialogFragment, val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = this.fragment
                // Loading is shown first, so the status layout is already in its loading state
                // when the reload starts.
                fragment.mStateHelper.showLoading()
                CommentViewModel.reloadComments(fragment.getViewModel(), false)
                // Each branch reports the click to the Sensors auto-tracker only after its own
                // action runs.
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            1 -> {
                this.fragment.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            else -> {
                val fragment = this.fragment
                BaseBottomSheetFragment.launchInLifecycle(fragment, DialogLaunchTask(null, fragment, 0))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
        }
    }
}
