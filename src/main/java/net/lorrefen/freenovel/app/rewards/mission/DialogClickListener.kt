package net.lorrefen.freenovel.app.rewards.mission

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DialogClickListener(fragment: MissionFragment, actionType: Int) : View.OnClickListener {
    private val fragment: MissionFragment = fragment
    private val actionType: Int = actionType
    override fun onClick(v: View) {
        // Action 0 leaves the screen through back navigation; any other value shows loading and
        // reloads the mission data.
        when (actionType) {
            0 -> {
                fragment.requireActivity().onBackPressed()
            }
            else -> {
                fragment.mStateHelper.showLoading()
                fragment.viewModel.refresh()
            }
        }
        // The click is reported to analytics after the action runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
