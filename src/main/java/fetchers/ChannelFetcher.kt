package fetchers

import app.repository.BookRepository3
import com.elritix.data.ExclusiveRecommendOnError
import com.elritix.data.ExclusiveRecommendOnSuccess
import com.elritix.data.network.model.StoreRecommendModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import lj.BookApi

/**
 * A channel page's recommendations (v1/channel.index) for [section]: the cached list while it is
 * younger than the repository's lifetime and [force] is off, else the backend's, cached per
 * language, section, channel and user. A failed request falls back to the cached list, if any.
 */
class ChannelFetcher(
    private val repository: BookRepository3,
    private val channelId: String,
    private val section: Int,
    private val force: Boolean
) : FlowableOnSubscribe<List<StoreRecommendModel>> {

    override fun subscribe(emitter: FlowableEmitter<List<StoreRecommendModel>>) {
        val session = repository.store
        val cache = session.cacheStore
        val lang = config.AppConfig.language()
        val key = "$lang:exclusive_recommend_${section}_${channelId}_${session.getUserId()}"
        val timeKey = "$lang:exclusive_recommend_time${section}_${channelId}_${session.getUserId()}"
        val adapter = Moshi.Builder().build().adapter<List<StoreRecommendModel>>(
            Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
        )
        val cached = cache.getString(key, "").takeIf { it.isNotEmpty() }?.let { adapter.fromJson(it) }
        val age = System.currentTimeMillis() - cache.getLong(0L, timeKey)
        if (!force && cached != null && age < repository.defaultTtlMillis) {
            emitter.onNext(cached)
            emitter.onComplete()
            return
        }
        try {
            val model = (session.remoteApi.b as BookApi).getChannelIndex(channelId, section).blockingGet()
            ExclusiveRecommendOnSuccess(repository, section, channelId, lang, emitter).invoke(model)
        } catch (e: Exception) {
            ExclusiveRecommendOnError(cached, emitter).invoke(e)
        }
    }
}
