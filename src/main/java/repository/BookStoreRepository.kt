package repository

import androidx.credentials.t_2
import app.dispatch.DispatchingConsumer
import app.dispatch.ErrorHandler
import app.model.Book
import app.model.RankingBookList
import app.model.StoreRecommend
import app.repository.AppDataStore
import com.elritix.data.StoreRecommendOnError
import com.elritix.data.StoreRecommendOnSuccess
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.StoreRecommendModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import lj.BookApi
import schedulers.AppSchedulers

/** The store home's recommendations (v1/recommend.index2), cached per section and user. */
class BookStoreRepository(val store: AppDataStore) {

    /**
     * The cached recommendations of [sect] first (unless [refresh]), then the backend's, which are
     * cached. A failure is fatal only on a refresh with no earlier data; otherwise the stream
     * completes with no further emission.
     */
    fun getStoreRecommends(sect: Int, refresh: Boolean, tabType: Int): Flowable<List<StoreRecommend>> =
        Flowable.create<List<StoreRecommendModel>>({ emitter ->
            val cache = store.cacheStore
            val userId = store.getUserId().toString()
            val adapter = Moshi.Builder().build().adapter<List<StoreRecommendModel>>(
                Types.newParameterizedType(List::class.java, StoreRecommendModel::class.java)
            )
            val cached = cache.getString("store_recommend${sect}_$userId", "")
                .takeIf { it.isNotEmpty() }?.let { adapter.fromJson(it) }
            if (!refresh && !cached.isNullOrEmpty()) {
                emitter.onNext(cached)
            }
            try {
                val recommends = (store.remoteApi.b as BookApi).getIndexRecommend(sect, tabType).blockingGet()
                StoreRecommendOnSuccess(this, sect, emitter).invoke(recommends)
            } catch (e: Exception) {
                StoreRecommendOnError(cached, refresh, emitter).invoke(e)
            }
        }, BackpressureStrategy.BUFFER).map { list -> list.map { t_2.toStoreRecommend(it) } }
            .subscribeOn(AppSchedulers.BACKGROUND)

    /**
     * The store home's next page of "more books" (v1/index.guessyoulike of the reader's section),
     * 12 from [offset] on.
     */
    fun loadBooks(offset: Int): Single<List<Book>> {
        val response = (store.remoteApi.b as BookApi).getGuessYouLike(store.cacheStore.getSiteId(), offset, 12, "")
        val checked = io.reactivex.internal.operators.single.f_2(response, DispatchingConsumer(ErrorHandler(1), 2), 1)
        @Suppress("UNCHECKED_CAST")
        return checked.map { list -> (list as List<BookModel>).map { t_2.toBook(it) } }
            .subscribeOn(AppSchedulers.BACKGROUND)
    }

    /** The first page (12 books) of the ranking tab [rankId] (v1/bookRank2.book_list), as an app.model.RankingBookList. */
    fun getRankingBooks(rankId: Int): Single<RankingBookList> {
        val response = (store.remoteApi.b as BookApi).getRankingBookList(rankId.toString(), store.cacheStore.getSiteId(), 12, 1)
        val checked = io.reactivex.internal.operators.single.f_2(response, DispatchingConsumer(ErrorHandler(1), 2), 1)
        return checked.map { (it as RankingBookListModel).let { src -> RankingBookList(ArrayList(src.list.map { book -> t_2.toRankBook(book) }), src.rankTypeTitle) } }
            .subscribeOn(AppSchedulers.BACKGROUND)
    }
}
