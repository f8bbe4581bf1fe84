/*
 * Handles a failed tab refresh. If the held tab list already has entries, the stream just
 * completes; otherwise the error is forwarded.
 */
package com.elritix.data

import com.elritix.data.network.model.RankingTabListModel
import reactive.Emitter

internal class RankingTabErrorHandler(
    private val tabList: RankingTabListModel,
    private val emitter: Emitter<RankingTabListModel>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (tabList.list.isEmpty()) {
            emitter.onError(it)
        } else {
            emitter.onComplete()
        }
    }
}
