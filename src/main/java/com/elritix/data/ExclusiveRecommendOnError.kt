/*
 * Error handler for the exclusive recommendation stream. On failure it either passes the error on
 * or replays the recommendations it was built with, then completes.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import reactive.Emitter

internal class ExclusiveRecommendOnError(
    private val recommend: List<StoreRecommendModel>?,
    private val emitter: Emitter<List<StoreRecommendModel>>
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        // Fall back to the earlier recommendations when there are any.
        if (recommend.isNullOrEmpty()) {
            // A null list and an empty list both count as having none.
            emitter.onError(it)
        } else {
            emitter.onNext(recommend)
            emitter.onComplete()
        }
    }
}
