/*
 * Runs the calendar-reminder query-and-delete step on the IO dispatcher and suspends the caller
 * until it finishes.
 */
package net.lorrefen.freenovel.app.rewards.mission

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteCalendarEventLambda(private val fragment: MissionFragment) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) { DeleteCalendarEventQueryLambda(fragment).invoke() }
}
