/*
 * Stores a fetched ranking tab list in the cache as JSON, under a key built from the language and
 * the sect. It then records the write time and passes the list to the emitter before completing
 * the stream.
 */
package com.elritix.data

import com.elritix.data.cache.CacheStore
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.RankingTabListModelJsonAdapter
import reactive.Emitter

internal class RankingTabCacheWriter(
    private val repository: RankDataRepository,
    private val sect: Int,
    private val emitter: Emitter<RankingTabListModel>
) : (RankingTabListModel) -> Unit {
    override fun invoke(it: RankingTabListModel) {
        val cache = repository.local.cache
        val lang = cache.getString("system:lang", "")
        val key = "$lang:rank_tab2:$sect"
        // The cache's store must be a CacheStore, or this cast throws before anything is written.
        cache.putString(key, RankingTabListModelJsonAdapter((cache.store as CacheStore).moshi()).toJson(it))
        // The timestamp key carries the language prefix a second time
        cache.putLong(System.currentTimeMillis(), "$lang:$key:time")
        // onNext comes before onComplete, so subscribers get exactly one item and then the end of
        // the stream.
        emitter.onNext(it)
        emitter.onComplete()
    }
}
