/*
 * Toggles the check-in calendar reminder: an enabled reminder is deleted, otherwise an event is
 * added in a coroutine tied to the fragment's lifecycle.
 */
package net.lorrefen.freenovel.app.rewards.mission

import androidx.lifecycle.lifecycleScope
import com.elritix.data.DataRepository
import kotlinx.coroutines.launch

internal class CalendarSwitchHandler(
    private val fragment: MissionFragment
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel()
        if (viewModel.isCalendarEnabled()) {
            fragment.deleteCalendarEvent()
        } else {
            fragment.lifecycleScope.launch { fragment.addCalendarEvent() }
            (viewModel.dataSource as DataRepository).prefs.store.put("click_calendar_check", true)
        }
    }
}
