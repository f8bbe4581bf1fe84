/*
 * On a failed recommendation fetch, the error is passed on only for a refresh with no earlier
 * recommendations. Otherwise the stream completes without emitting anything.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import reactive.Emitter

internal class StoreRecommendOnError(
    private val recommend: List<StoreRecommendModel>?,
    private val refresh: Boolean,
    private val emitter: Emitter<List<StoreRecommendModel>>
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        if (recommend.isNullOrEmpty() && refresh) {
            emitter.onError(it)
        } else {
            emitter.onComplete()
        }
    }

}
