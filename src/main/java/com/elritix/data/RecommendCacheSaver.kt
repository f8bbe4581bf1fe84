/*
 * Caches a RecommendModel as JSON together with its save time, under keys built from the app page,
 * cache version, optional language and user id, then emits the model and completes.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.RecommendModelJsonAdapter
import reactive.Emitter

internal class RecommendCacheSaver(
    private val repository: RecommendDataRepository,
    private val appPage: String,
    private val lang: String?,
    private val emitter: Emitter<RecommendModel>,
) : Function1<RecommendModel, Unit> {
    override fun invoke(v: RecommendModel) {
        with(repository.session.cache) {
            val time = System.currentTimeMillis()
            val userId = repository.session.userId().toString()
            val data = RecommendModelJsonAdapter(provider.gson()).toJson(v)
            // A null lang adds nothing to the key: page "home", version 3, lang "en" and user 7
            // give "home:recommend_time:3_en_7", while a null lang gives
            // "home:recommend_time:3_7".
            putTime(
                value = time,
                key = "$appPage:recommend_time:${version()}${lang?.let { "_$it" }.orEmpty()}_$userId",
            )
            put(
                key = "$appPage:recommend:${version()}${lang?.let { "_$it" }.orEmpty()}_$userId",
                value = data,
            )
        }
        emitter.onNext(v)
        emitter.onComplete()
    }
}
