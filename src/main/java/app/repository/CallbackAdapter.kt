/*
 * Passes one callback object on to one of several handler or mapper objects, chosen by the integer
 * kind given at construction. It also builds the cache-then-network stream for the discover
 * channel list. One instance can serve as a mapper (apply), a consumer (accept), a predicate
 * (test) or a subscribe action, but only the table matching its owner works; a wrong owner throws
 * ClassCastException at the cast. subscribe emits the cached channel list first. It calls the
 * remote API only when that cache is missing or stale, and wires in a kind 9 adapter so that
 * CacheWriteHandler receives the fetched result.
 */
package app.repository

import io.reactivex.FlowableEmitter
import lj.BookApi
import app.dispatch.DispatchingConsumer
import app.dispatch.ErrorHandler
import app.func.ValueConsumer
import app.func.ValueMapper
import app.func.ValuePredicate
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.DiscoverChannelListModelJsonAdapter
import app.model.AppConfig
import app.model.AppVersion
import app.model.BindAccount
import app.model.DiscoverChannelList
import app.model.MessageInfo
import app.model.StoreRecommend
import app.model.SubRecommend
import app.model.UpdateBookList
import app.model.UserActionDialogData
import app.model.UserActionDialogTime
import scheduling.Emitter
import scheduling.SubscribeAction
import time.TimeUtils

/**
 * owner is untyped and is cast inside each method by kind; kind never changes after construction,
 * so a separate adapter is built for each role, as subscribe does with kinds 9 and 11.
 */
class CallbackAdapter(val owner: Any, val kind: Int) :
    ValueMapper<Any, Any>, ValueConsumer<Any?>, ValuePredicate<Any>, SubscribeAction<DiscoverChannelListModel> {

    /**
     * Casts owner to BookRepository3, so only adapters built around that repository can be
     * subscribed; any other owner throws before anything is emitted.
     */
    override fun subscribe(emitter: Emitter<DiscoverChannelListModel>) {
        val repo = owner as BookRepository3
        val channelId = repo.store.cacheStore.getChannelId()
        val manager = repo.store
        val gender = manager.cacheStore.getGender()
        val cacheStore = manager.cacheStore
        // Entries are keyed by channel and gender, e.g. channel 3 and gender 1 give
        // discover_channel_list_3_1 here and discover_channel_time_3_1 for the timestamp, so each
        // gender keeps its own list.
        val cachedJson = cacheStore.getString("discover_channel_list_${channelId}_$gender", "")
        // A blank string means nothing is cached: the time is 0 and there is no data, so nothing
        // is emitted and the freshness check below fails, which forces the network path.
        val (cachedTime, cachedData) = if (cachedJson.isBlank()) {
            Pair(0L, null)
        } else {
            val model = DiscoverChannelListModelJsonAdapter(cacheStore.cache.serializer)
                .fromJson(cachedJson)
            Pair(cacheStore.getLong(0L, "discover_channel_time_${channelId}_$gender"), model)
        }
        // The cached list is emitted before freshness is decided, so subscribers get it at once
        // even when a fetch follows.
        cachedData?.let { emitter.onNext(it) }
        // Cached channels that are still fresh need no network request
        if (TimeUtils.isValid(cachedTime) && cachedTime + repo.defaultTtlMillis >= System.currentTimeMillis() && cachedData != null) {
            // Example: a list stored at 1,000,000 ms with a 60,000 ms TTL stays fresh until
            // 1,060,000 ms, so at 1,050,000 the stream completes here.
            emitter.onComplete()
            return
        }
        // Reached only when the cache was missing, failed to parse into a model, or is older than
        // defaultTtlMillis.
        val source = (manager.remoteApi.b as BookApi).getChannelList(channelId)
        val errorMoshi = ErrorHandler.moshi
        val resolver = ErrorHandler(1)
        val errorMapper = DispatchingConsumer(resolver, 2)
        val resolved = io.reactivex.internal.operators.single.f_2(source, errorMapper, 1)
        // The emitter is cast to FlowableEmitter for CacheWriteHandler; an emitter of any other
        // implementation throws here.
        val cacheWriter = CacheWriteHandler(repo, channelId, gender, emitter as FlowableEmitter<Any>, 0)
        // Kind 9 makes accept hand each fetched value to cacheWriter.
        val withCache = io.reactivex.internal.operators.single.e_2(resolved, CallbackAdapter(cacheWriter, 9), 1)
        val errorCallback = androidx.activity.compose.c_2(22, cachedData, emitter)
        // Kind 11 routes accept to errorCallback, which was built with the cached data and the
        // emitter.
        val withError = io.reactivex.internal.operators.single.e_2(withCache, CallbackAdapter(errorCallback, 11), 0)
        val completable = io.reactivex.internal.operators.completable.d_2(withError, 2)
        io.reactivex.internal.operators.completable.d_2(completable, 3).e()
    }

    /**
     * Each kind casts owner to a mapper (ModelMapper4 only for kind 17) and casts its result to
     * the model that kind expects, so a mismatched result throws ClassCastException. Every
     * unlisted kind, including those used by accept and test, falls to the BindAccount branch.
     */
    override fun apply(p1: Any): Any {
        return when (kind) {
            6 -> {
                val mapper = owner as ModelMapper
                mapper.invoke(p1) as List<*>
            }
            7 -> {
                val mapper = owner as ModelMapper
                mapper.invoke(p1) as List<*>
            }
            8 -> {
                val mapper = owner as ModelMapper
                mapper.invoke(p1) as UpdateBookList
            }
            10 -> {
                val mapper = owner as ModelMapper
                mapper.invoke(p1) as List<*>
            }
            17 -> {
                val mapper = owner as ModelMapper4
                mapper.invoke(p1) as DiscoverChannelList
            }
            18 -> {
                val mapper = owner as ModelMapper
                mapper.invoke(p1) as StoreRecommend
            }
            19 -> {
                val mapper = owner as ModelMapper
                mapper.invoke(p1) as SubRecommend
            }
            20 -> {
                val mapper = owner as ModelMapper
                mapper.invoke(p1) as MessageInfo
            }
            21 -> {
                val mapper = owner as ModelMapper
                mapper.invoke(p1) as AppConfig
            }
            22 -> {
                val mapper = owner as ModelMapper
                mapper.invoke(p1) as AppVersion
            }
            23 -> {
                val mapper = owner as ModelMapper
                mapper.invoke(p1) as UserActionDialogData
            }
            25 -> {
                val mapper = owner as ModelMapper
                mapper.invoke(p1) as UserActionDialogTime
            }
            26 -> {
                val mapper = owner as ModelMapper
                mapper.invoke(p1) as Map<*, *>
            }
            27 -> {
                val mapper = owner as ModelMapper
                mapper.invoke(p1) as List<*>
            }
            else -> {
                val mapper = owner as ModelMapper
                mapper.invoke(p1) as BindAccount
            }
        }
    }

    /**
     * Kinds 2 to 4 go to UserActionHandler, 9 and 12 to CacheWriteHandler, 13 and 15 to
     * ListResultHandler, and every unlisted kind to UserDataConsumer; whatever the handler returns
     * is dropped.
     */
    override fun accept(p1: Any?) {
        when (kind) {
            2 -> {
                val handler = owner as UserActionHandler
                handler.invoke(p1)
            }
            3 -> {
                val handler = owner as UserActionHandler
                handler.invoke(p1)
            }
            4 -> {
                val handler = owner as UserActionHandler
                handler.invoke(p1)
            }
            9 -> {
                val handler = owner as CacheWriteHandler
                handler.invoke(p1)
            }
            11 -> {
                val handler = owner as androidx.activity.compose.c_2
                handler.invoke(p1)
            }
            12 -> {
                val handler = owner as CacheWriteHandler
                handler.invoke(p1)
            }
            13 -> {
                val handler = owner as ListResultHandler
                handler.invoke(p1)
            }
            14 -> {
                val handler = owner as RecommendCacheWriter
                // Only this branch narrows the value before the call, so anything but a
                // SubRecommendModel throws here.
                handler.invoke(p1 as com.elritix.data.network.model.SubRecommendModel)
            }
            15 -> {
                val handler = owner as ListResultHandler
                handler.invoke(p1)
            }
            24 -> {
                val handler = owner as androidx.compose.runtime.snapshots.p_2
                handler.invoke(p1)
            }
            else -> {
                val handler = owner as UserDataConsumer
                handler.invoke(p1)
            }
        }
    }

    /**
     * All three branches act the same way: the mapper's result must be a Boolean, or the cast
     * throws.
     */
    override fun test(p1: Any): Boolean {
        return when (kind) {
            0 -> {
                val mapper = owner as ModelMapper
                mapper.invoke(p1) as Boolean
            }
            1 -> {
                val mapper = owner as ModelMapper
                mapper.invoke(p1) as Boolean
            }
            else -> {
                val mapper = owner as ModelMapper
                mapper.invoke(p1) as Boolean
            }
        }
    }
}
