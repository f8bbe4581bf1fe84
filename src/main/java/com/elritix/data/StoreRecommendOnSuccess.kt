/*
 * Caches fetched store recommendations as JSON, with the fetch time, through the repository's
 * cache store. The keys are built from sect and user id. It then emits the list once and
 * completes.
 */
package com.elritix.data

import com.facebook.appevents.g_2
import com.elritix.data.network.model.StoreRecommendModel
import reactive.Emitter
import repository.BookStoreRepository

internal class StoreRecommendOnSuccess(
    private val repositoryContext: BookStoreRepository,
    private val sect: Int,
    private val emitter: Emitter<List<StoreRecommendModel>>
) : Function1<List<StoreRecommendModel>, Unit> {

    override fun invoke(it: List<StoreRecommendModel>) {
        repositoryContext.store.cacheStore.run {
            val time = System.currentTimeMillis()
            val userId = repositoryContext.store.getUserId().toString()
            val data = cache.serializer
                .adapter<List<StoreRecommendModel>>(g_2.parameterizedType(List::class.java, StoreRecommendModel::class.java))
                .toJson(it)
            // Example: sect 4 and user 11 give store_recommend_time4_11 and store_recommend4_11.
            putLong(time, "store_recommend_time${sect}_$userId")
            putString("store_recommend${sect}_$userId", data)
        }

        emitter.onNext(it)
        emitter.onComplete()
    }

}
