/*
 * Stores the splash model, which may be null, in the session cache under the fixed key "splash",
 * serialised by a SplashModelJsonAdapter built from the cache provider's gson().
 */
package com.elritix.data

import com.elritix.data.network.model.SplashModel
import com.elritix.data.network.model.SplashModelJsonAdapter

internal class SplashRecommendSaver(private val repository: RecommendDataRepository) : Function1<SplashModel?, Unit> {
    override fun invoke(v: SplashModel?) {
        repository.session.cache.put(
            key = "splash",
            value = SplashModelJsonAdapter(moshi = repository.session.cache.provider.gson()).toJson(v),
        )
    }
}
