/*
 * Error handler for new-type recommendations. When earlier recommendations exist, it completes
 * without emitting anything. A null or empty list passes the error on instead.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import reactive.Emitter

internal class NewTypeStoreRecommendOnError(
    private val recommend: List<StoreRecommendModel>?,
    private val emitter: Emitter<List<StoreRecommendModel>>
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        if (recommend.isNullOrEmpty()) {
            emitter.onError(it)
        } else {
            emitter.onComplete()
        }
    }
}
