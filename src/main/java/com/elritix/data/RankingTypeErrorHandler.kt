/*
 * On a failed rank name fetch, completes quietly when a non-empty list is already held. When that
 * list is null or empty, the error is forwarded.
 */
package com.elritix.data

import com.elritix.data.network.model.RankNameModel
import reactive.Emitter

internal class RankingTypeErrorHandler(
    private val rankNames: List<RankNameModel>?,
    private val emitter: Emitter<List<RankNameModel>>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (!rankNames.isNullOrEmpty()) {
            emitter.onComplete()
        } else {
            emitter.onError(it)
        }
    }
}
