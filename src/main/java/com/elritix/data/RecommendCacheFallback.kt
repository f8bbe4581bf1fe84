/*
 * Ends a failed recommendation stream quietly when the held model already has data, and forwards
 * the error when data is null or empty.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import reactive.Emitter

internal class RecommendCacheFallback(private val recommend: RecommendModel, private val emitter: Emitter<RecommendModel>) : Function1<Throwable, Unit> {
    override fun invoke(v: Throwable) {
        if (!recommend.data.isNullOrEmpty()) emitter.onComplete() else emitter.onError(v)
    }
}
