/*
 * Calls the fragment's deletion-success handler on the main dispatcher and suspends the caller
 * until that handler returns.
 */
package net.lorrefen.freenovel.app.rewards.mission

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeleteCalendarEventSuccessLambda(private val fragment: MissionFragment) {
    suspend operator fun invoke() = withContext(Dispatchers.Main) { fragment.deleteCalendarEventSuccess() }
}
