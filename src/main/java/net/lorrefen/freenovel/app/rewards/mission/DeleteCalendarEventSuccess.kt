/*
 * Sets the reminder state and opened flag to false, then shows a success toast, on the caller's
 * thread.
 */
package net.lorrefen.freenovel.app.rewards.mission

import net.lorrefen.freenovel.R
import toast.showToast

fun MissionFragment.deleteCalendarEventSuccess() {
    viewModel.updateReminderState(false)
    controller.markOpened(false)
    requireContext().showToast(getString(R.string.successfully_close_reminder))
}
