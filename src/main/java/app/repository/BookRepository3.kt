/*
 * Holds the SessionManager that supplies the remote API and the cache store, and builds Rx Singles
 * for guess-you-like books and channel index data. Each call reads the region or site id from the
 * cache store, then passes the BookApi request through ErrorHandler error resumption and
 * ModelMapper4 mapping.
 */
package app.repository

import lj.BookApi
import app.dispatch.ErrorHandler

import java.util.concurrent.TimeUnit

class BookRepository3(
    @JvmField val store: SessionManager) {
    /**
     * Five minutes, or 300,000 ms; RecommendSource uses it as the cache lifetime unless fresh data
     * is preferred.
     */
    val defaultTtlMillis: Long = TimeUnit.MINUTES.toMillis(5L)
    /**
     * Zero lifetime, so a cached list counts as fresh only if it was saved in the current
     * millisecond or later.
     */
    val zeroTtlMillis: Long = TimeUnit.SECONDS.toMillis(0L)

    fun loadBooks(
        id: Int,
        channelId: String = "",
        limit: Int? = null
        ) = run {
        val session = store
        val remote = session.remoteApi
        val region = session.cacheStore.getRegion()
        // A null limit asks for 12 books.
        val pageSize = limit ?: 12
        val books = (remote.b as BookApi).getGuessYouLike(region, id, pageSize, channelId)
        val errorRegistry = ErrorHandler.moshi
        val resolver = ErrorHandler(1)
        val resumed = io.reactivex.internal.operators.single.f_2(books, ErrorHandler(resolver, 2), 1)
        io.reactivex.internal.operators.single.f_2(resumed, RxCallbackAdapter(ModelMapper4(7), 10), 2)
    }

    /** The channel's secondary recommendation series (v1/channel.index, the store's section), as an app.model.SubRecommend. */
    fun getSecondaryRecommendationSeries(channelId: String): io.reactivex.Single<app.model.SubRecommend> =
        (store.remoteApi.b as BookApi).getChannelIndex(channelId, store.cacheStore.getSiteId())
            .onErrorResumeNext { error: Throwable -> io.reactivex.Single.error(ErrorHandler.toResolvedError(error)) }
            .map { ModelMapper4(13).invoke(it) as app.model.SubRecommend }
}
