/*
 * Hops to the main thread so background coroutines can show the reminder-failure toast.
 */
package net.lorrefen.freenovel.app.rewards.mission

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MissionFragment.addCalendarEventFailed() = withContext(Dispatchers.Main) {
    showOpenReminderFailed()
}
