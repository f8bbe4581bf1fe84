/*
 * Shows the close-reminder-failed toast, switching to the main dispatcher so callers can invoke it
 * from background coroutines.
 */
package net.lorrefen.freenovel.app.rewards.mission

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import net.lorrefen.freenovel.R
import toast.showToast

suspend fun MissionFragment.deleteCalendarEventFailed() {
    withContext(Dispatchers.Main) {
        requireContext().showToast(getString(R.string.close_reminder_failed))
    }
}
