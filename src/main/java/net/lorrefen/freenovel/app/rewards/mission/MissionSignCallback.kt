package net.lorrefen.freenovel.app.rewards.mission

import android.view.View
import app.welfare2.CheckInGroup

/**
 * The check-in row's callbacks on the mission screen: the rules popup, the check-in tap and the
 * reminder switch.
 */
class MissionSignCallback(private val fragment: MissionFragment) : MissionCallback {
    override fun onSignTipPopupShown(view: View) {
        CheckInRulesPopup(fragment.requireContext()).showPopupWindow(view)
    }

    override fun onSignClicked(group: CheckInGroup) {
        when (group.status) {
            // Not checked in today: check in (the answer comes back through signResult).
            0 -> {
                fragment.mDialog.show()
                fragment.viewModel.signAction.onNext(group.todayIndex)
            }
            // Checked in with the check-in ad still valid: its reward is offered.
            1 -> fragment.showRewardDialog("check_in", true)
        }
    }

    override fun onSignPermissionRequested() {
        // The reminder dialog needs the calendar permissions; missing ones are asked for first and
        // the answer comes back to onRequestPermissionsResult under request 2020.
        if (fragment.removeGrantedPermissions()) {
            fragment.showCheckReminderDialog()
        } else {
            fragment.requestPermissions(fragment.calendarPermissions.toTypedArray(), 2020)
        }
    }
}
