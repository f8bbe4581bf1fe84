/*
 * Serializes the recommendations to JSON, stores that JSON and the current time under keys built
 * from keyPrefix, type, channelId and the session's user id, and then passes the list to the
 * emitter. Both cache writes finish before onNext, so a subscriber that reacts to the item can
 * already read the new cache.
 */
package app.repository

import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.squareup.moshi.internal.Util
import io.reactivex.FlowableEmitter

// Caches the exclusive recommendations together with their save time, then emits them and completes.
class RecommendCacheWriter(
    private val store: BookRepository3,
    private val type: Int,
    private val channelId: String,
    private val keyPrefix: String,
    private val emitter: FlowableEmitter<List<StoreRecommendModel>>,
) : ((SubRecommendModel) -> Unit) {
    override operator fun invoke(model: SubRecommendModel) {
        val repository = store
        val cacheStore = repository.store.cacheStore
        val nowMillis = System.currentTimeMillis()
        val recommends = model.recommends
        val userId = repository.store.getUserId().toString()
        // The JSON comes from the cache serializer's adapter for List<StoreRecommendModel>.
        val json = cacheStore.cache.serializer
            .adapter<List<StoreRecommendModel>>(e7.TypesHelper.newParameterizedType(List::class.java, StoreRecommendModel::class.java), Util.NO_ANNOTATIONS, null).toJson(recommends)
        // For keyPrefix "p", type 2, channel "c" and user 7, the time key is
        // "p:exclusive_recommend_time2_c_7", with no separator before the type.
        val timeKeyBuilder = StringBuilder().append(keyPrefix).append(":exclusive_recommend_time").append(type).append("_").append(channelId)
        // putLong takes the value first and the key second.
        cacheStore.putLong(nowMillis, timeKeyBuilder.append("_").append(userId).toString())
        val dataKeyBuilder = StringBuilder()
        dataKeyBuilder.append(keyPrefix)
        // The same inputs give the data key "p:exclusive_recommend_2_c_7".
        dataKeyBuilder.append(":exclusive_recommend_").append(type).append("_").append(channelId)
        cacheStore.putString(dataKeyBuilder.append("_").append(userId).toString(), json)
        emitter.onNext(model.recommends)
        // The stream completes after this single item.
        emitter.onComplete()
    }
}
