/*
 * Saves a fetched rank name list as JSON under a key for its sect and stamps the write time under
 * a matching key. It then emits the list once and completes.
 */
package com.elritix.data

import com.elritix.data.cache.CacheStore
import com.elritix.data.network.model.RankNameModel
import reactive.Emitter

internal class RankingTypeCacheWriter(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: Emitter<List<RankNameModel>>
) : (List<RankNameModel>) -> Unit {
    override fun invoke(it: List<RankNameModel>) {
        val cache = repository.local.cache
        val key = "rank_name:$sect"
        // This cast requires the cache's store to be a CacheStore.
        cache.putString(key, com.facebook.appevents.g_2.listToJson((cache.store as CacheStore).moshi(), RankNameModel::class.java, it))
        // For sect 3, the data key is rank_name:3 and the time key is rank_name:3:time.
        cache.putLong(System.currentTimeMillis(), "$key:time")
        emitter.onNext(it)
        emitter.onComplete()
    }
}
