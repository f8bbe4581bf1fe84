package repository

import app.model.ChapterDetail
import app.repository.ChapterCatalogCallable
import app.repository.ChapterDetailCallable
import app.repository.ModelMapper5
import app.repository.UiTaskAction
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleSource
import lj.BookApi
import rx.resolveError

/**
 * The reader's chapter layer: app.repository.UserDataRepository (AppConfig.userDataRepository(), whose
 * syncShelf the reader also calls) under this name. Its chapter calls hand on to the repository's
 * chapter callables, the chapter cache, the store's cache and BookApi.
 */
typealias ChapterRepository = app.repository.UserDataRepository

/** Ids of the chapters of [bookId] held in the chapter cache (the keys UiTaskAction kind 1 reads). */
fun ChapterRepository.getCachedChapterIds(bookId: Int): Set<Int> =
    (UiTaskAction(bookId, 1, this).invoke() as Set<*>).mapNotNull { (it as String).toIntOrNull() }.toSet()

/** The book [bookId] (v1/book.info), as app.model.Book. */
fun ChapterRepository.observeBook(bookId: Int): Flowable<app.model.Book> =
    (store.remoteApi.b as BookApi).getBook(bookId).map { androidx.credentials.t_2.toBook(it) }.toFlowable()

/** Adds [millis] of reading to the time kept for [bookId]. */
fun ChapterRepository.saveReadingDuration(bookId: Int, millis: Long) {
    val key = "reading_duration:$bookId"
    store.cacheStore.putLong(store.cacheStore.getLong(0L, key) + millis, key)
}

/** Keeps where the reader stopped in [bookId]: the chapter and the position in it. */
fun ChapterRepository.saveReadingProgress(bookId: Int, chapterId: Int, position: Int): Completable =
    Completable.fromAction {
        store.cacheStore.putString("reading_progress:$bookId", "$chapterId:$position")
    }

/** The chapter list of [bookId] (cached catalog, refreshed when stale), as app.model.Chapter items. */
@Suppress("UNCHECKED_CAST")
fun ChapterRepository.getChapterList(bookId: Int): Single<List<app.model.Chapter>> =
    Single.defer { ChapterCatalogCallable(this, bookId, false).call() as SingleSource<List<app.model.Chapter>> }

/** The chapter [chapterId] of [bookId] (cached unless [refreshVip] asks a VIP chapter again). */
@Suppress("UNCHECKED_CAST")
fun ChapterRepository.getChapterContent(bookId: Int, chapterId: Int, refreshVip: Boolean, autoUnlock: Boolean): Single<ChapterDetail> =
    Single.defer { ChapterDetailCallable(this, bookId, chapterId, refreshVip, autoUnlock).call() as SingleSource<ChapterDetail> }

/** The book's top three rewarders (v1/reward.reward_rank), as app.model.RewardTopThree. */
fun ChapterRepository.getRewardTopThree(bookId: Int): Single<Any> =
    (store.remoteApi.b as BookApi).getRewardRank(bookId).map { ModelMapper5(0).invoke(it)!! }.resolveError()

/** Readies [bookId] for reading (run off the main thread): its detail is stored in the book table and its chapter list fetched into the catalog cache. */
fun ChapterRepository.prepareBook(bookId: Int) {
    fetchBooksByIds(intArrayOf(bookId), true).blockingGet()
    getChapterList(bookId).blockingGet()
}
