/*
 * Writes a freshly loaded model to cacheStore together with a timestamp entry, then emits it once
 * and completes the emitter. A target of 0 handles a discover channel list keyed by page and key.
 * Any other target handles a store recommend widget list whose keys also carry the user id.
 */
package app.repository

import cache.CacheManager
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import com.elritix.data.network.model.StoreRecommendModel
import com.squareup.moshi.internal.Util
import io.reactivex.FlowableEmitter

class CacheWriteHandler(
    val owner: BookRepository3,
    val page: Int,
    val key: String?,
    val path: FlowableEmitter<Any>,
    val target: Int
) : Function1<Any?, Any?> {

    override fun invoke(model: Any?): Any {
        when (target) {
            0 -> {
                val channelList = model as DiscoverChannelListModel
                val manager = owner.store.cacheStore
                val currentTime = System.currentTimeMillis()
                val json = DiscoverChannelListModelJsonAdapter(manager.cache.serializer)
                    .toJson(channelList)
                // A null key is written as the text null here, e.g. page 2 gives
                // discover_channel_time_2_null.
                manager.putLong(currentTime, "discover_channel_time_${page}_$key")
                manager.putString("discover_channel_list_${page}_$key", json)
                path.onNext(channelList)
                path.onComplete()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val widgets = model as List<StoreRecommendModel>
                val manager = owner.store.cacheStore
                val currentTime = System.currentTimeMillis()
                val userId = owner.store.getUserId().toString()

                val json = manager.cache.serializer
                    .adapter<List<StoreRecommendModel>>(
                        e7.TypesHelper.newParameterizedType(List::class.java, StoreRecommendModel::class.java), Util.NO_ANNOTATIONS, null
                    )
                    .toJson(widgets)
                // Unlike target 0, a null key is left out. With page 3 and user 42, a null key
                // gives store_recommend_new_type_time3_42 and key a gives
                // store_recommend_new_type_time3_a_42; when signed out, the suffix is _0.
                manager.putLong(
                    currentTime,
                    "store_recommend_new_type_time$page${if (key == null) "" else "_$key"}_$userId"
                )
                manager.putString(
                    "store_recommend_new_type$page${if (key != null) "_$key" else ""}_$userId",
                    json
                )
                path.onNext(widgets)
                path.onComplete()
            }
        }
        // Returns Unit for both targets; the model only leaves through the emitter.
        return kotlin.Unit
    }
}
