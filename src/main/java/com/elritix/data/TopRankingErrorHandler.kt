/*
 * After a top ranking fetch error, ends the stream normally if the held rankings already contain
 * items. If they are null or empty, the error is reported.
 */
package com.elritix.data

import com.elritix.data.network.model.TopRankingModel
import reactive.Emitter

internal class TopRankingErrorHandler(
    private val rankings: List<TopRankingModel>?,
    private val emitter: Emitter<List<TopRankingModel>>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (!rankings.isNullOrEmpty()) {
            emitter.onComplete()
        } else {
            emitter.onError(it)
        }
    }
}
