/*
 * Toasts the open-reminder-failed message; requireContext throws when the fragment is not
 * attached.
 */
package net.lorrefen.freenovel.app.rewards.mission

import net.lorrefen.freenovel.R
import toast.showToast

internal fun MissionFragment.showOpenReminderFailed() {
    requireContext().showToast(getString(R.string.open_reminder_failed))
}
