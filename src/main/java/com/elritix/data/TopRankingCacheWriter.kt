/*
 * Caches a fetched top ranking list as JSON keyed by sect and records the current time beside it.
 * It then hands the list to the emitter and completes.
 */
package com.elritix.data

import com.elritix.data.cache.CacheStore
import com.elritix.data.network.model.TopRankingModel
import reactive.Emitter

internal class TopRankingCacheWriter(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: Emitter<List<TopRankingModel>>
) : (List<TopRankingModel>) -> Unit {
    override fun invoke(it: List<TopRankingModel>) {
        val cache = repository.local.cache
        val json = com.facebook.appevents.g_2.listToJson((cache.store as CacheStore).moshi(), TopRankingModel::class.java, it)
        // For sect 2, the JSON goes to top-ranking-list:2 and the time goes to
        // top-ranking-list:2:time.
        val key = "top-ranking-list:$sect"
        cache.putString(key, json)
        cache.putLong(System.currentTimeMillis(), "$key:time")
        emitter.onNext(it)
        emitter.onComplete()
    }
}
