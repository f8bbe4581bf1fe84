/*
 * Handles a fetched sub-recommendation by caching only its recommends list as JSON, with the fetch
 * time. The keys are built from language, sect, channel id and user id. It then emits that list
 * and completes; the rest of the model is neither cached nor emitted.
 */
package com.elritix.data

import app.repository.BookRepository3
import com.facebook.appevents.g_2
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import reactive.Emitter

internal class ExclusiveRecommendOnSuccess(
    private val repositoryContext: BookRepository3,
    private val sect: Int,
    private val channelId: String,
    private val lang: String,
    private val emitter: Emitter<List<StoreRecommendModel>>
) : Function1<SubRecommendModel, Unit> {

    override fun invoke(it: SubRecommendModel) {
        repositoryContext.store.cacheStore.run {
            val time = System.currentTimeMillis()
            val userId = repositoryContext.store.getUserId().toString()
            val data = cache.serializer
                .adapter<List<StoreRecommendModel>>(g_2.parameterizedType(List::class.java, StoreRecommendModel::class.java))
                .toJson(it.recommends)

            // Example: lang en, sect 1, channel c9 and user 42 give
            // en:exclusive_recommend_time1_c9_42 here and en:exclusive_recommend_1_c9_42 for the
            // data. The time key has no underscore before the sect.
            putLong(time, "$lang:exclusive_recommend_time${sect}_${channelId}_$userId")
            putString("$lang:exclusive_recommend_${sect}_${channelId}_$userId", data)
        }

        emitter.onNext(it.recommends)
        emitter.onComplete()
    }
}
