/*
 * Maps a fetched page to an empty result when it has no activities, otherwise to success.
 */
package net.lorrefen.freenovel.app.rewards.activitycenter

import model.ActivityPage
import results.LoadResults
import state.LoadResult

internal object ActionResultMapper : (ActivityPage) -> LoadResult {
    override fun invoke(page: ActivityPage): LoadResult = if (page.activities.isEmpty()) LoadResults.empty() else LoadResults.success(page)
}
