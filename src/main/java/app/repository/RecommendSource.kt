/*
 * Emits store recommendations for a region, channel and user from the cache and may then load them
 * from BookApi.getIndexRecommend. A cached list that is still within its lifetime is emitted and
 * ends the stream. Otherwise the network request runs. RecommendSuccessCallback handles its result
 * with the repository, region, channel and emitter. RecommendFallbackCallback gets the cached list
 * when the request fails. preferFresh picks the repository's zero lifetime over the five-minute
 * one.
 */
package app.repository

import com.squareup.moshi.internal.Util
import io.reactivex.FlowableEmitter
import lj.BookApi
import com.elritix.data.network.model.StoreRecommendModel
import core.JsonProvider
import network.ErrorRegistry
import network.ErrorResumeFunction
import strings.KeyFormat
import util.TimestampUtils

import kotlin.Pair

class RecommendSource(
    private val store: BookRepository3,
    private val channelId: String?,
    private val preferFresh: Boolean,
    private val limit: Int,
) : lm.g_2<List<StoreRecommendModel>> {
    override fun b(emitter: FlowableEmitter<List<StoreRecommendModel>>) {
        val repository = store
        val region = repository.store.cacheStore.getRegion()
        val session = repository.store
        val cacheStore = session.cacheStore
        val userId = session.getUserId().toString()
        val channelId = channelId
        val preferFresh = preferFresh
        val limit = limit
        // A null channelId adds an empty segment to the key; otherwise it adds "_" plus the id. A
        // missing entry reads as "", which counts as blank.
        val cacheValue = cacheStore.getString(KeyFormat.format(region, "store_recommend_new_type", if (channelId == null) "" else "_$channelId", "_", userId), "")
        // A blank cache gives time 0 and no list, so nothing is emitted and the request always
        // runs.
        val (cacheLastUpdateTime, cacheRecommendList) = if (cacheValue.isBlank()) {
            Pair(0L, null)
        } else {
            val adapterType = e7.a_2.y(
                List::class.java, StoreRecommendModel::class.java
            )
            @Suppress("UNCHECKED_CAST")
            val recommendList = (cacheStore.context as JsonProvider).jsonParser().b(adapterType, Util.NO_ANNOTATIONS, null).b(cacheValue) as List<StoreRecommendModel>?
            Pair(cacheStore.getLong(0L, KeyFormat.format(region, "store_recommend_new_type_time", if (channelId != null) "_$channelId" else "", "_", userId)), recommendList)
        }
        // The cached list is emitted first; the request is skipped while it is still fresh.
        if (!cacheRecommendList.isNullOrEmpty()) {
            emitter.onNext(cacheRecommendList)
        }
        val expiration =
            if (preferFresh) repository.zeroTtlMillis else repository.defaultTtlMillis
        // For example, saved at 1,000,000 with a 300,000 ms lifetime and now at 1,200,000:
        // 1,300,000 ≥ now, so the result is fresh and the stream completes. With preferFresh,
        // 1,000,000 < 1,200,000, so the request runs.
        if (TimestampUtils.isValid(cacheLastUpdateTime) && cacheLastUpdateTime + expiration >= System.currentTimeMillis()) {
            // A fresh but empty cached list still triggers the request.
            if (!cacheRecommendList.isNullOrEmpty()) {
                emitter.onComplete()
                return
            }
        }
        // The request uses the limit; channelId is not passed to it.
        val request = (repository.store.remote.b as BookApi).getIndexRecommend(region, limit)
        val errorRegistry = ErrorRegistry.instance
        val resolver = RequestErrors.resolverFor(request)
        val resumed = io.reactivex.internal.operators.single.f_2(request, ErrorResumeFunction(resolver, 2), 1)
        val onSuccess = RxCallbackAdapter(RecommendSuccessCallback(repository, region, channelId, emitter, 1), 12)
        val withSuccess = io.reactivex.internal.operators.single.e_2(resumed, onSuccess, 1)
        // The fallback gets the cached list, which may be null or empty.
        val onError = RxCallbackAdapter(RecommendFallbackCallback(cacheRecommendList, emitter, 0), 13)
        val withError = io.reactivex.internal.operators.single.e_2(withSuccess, onError, 0)
        val completable = io.reactivex.internal.operators.completable.d_2(withError, 2)
        io.reactivex.internal.operators.completable.d_2(completable, 3).e()
    }
}
