/*
 * Dispatches on kind to one of the reader view model's stream callbacks. Most branches take a
 * result or a Throwable and push it into one of the view model's subjects. Some build and return
 * an Rx stream for the caller to subscribe to: the user or VIP refresh, the catalog load, the
 * bookshelf update and the chapter request. The view model is shared mutable state, and fields
 * such as pageObserver, preloadEnabled, isPaused, pendingChapters and chapterCacheMap are written
 * here. Kind 8 later re-enters this class as kind 19, kind 13 re-enters as kind 20, and any
 * unlisted kind caches a ChapterDetail.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import io.reactivex.schedulers.Schedulers
import lj.BookApi
import cache.ProgressCache
import config.AppConfig
import app.dispatch.ResponseWrapper
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver
import java.util.concurrent.TimeUnit
import app.model.BookAndExtension
import app.model.BookExtension
import app.model.ChapterAudios
import app.model.ChapterDetail
import app.model.Pagination
import app.model.ReadLog
import app.model.RewardTopThree
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyCallbacks
import net.lorrefen.freenovel.app.main.MainActionMapper
import app.repository.ChapterCatalogCallable
import app.repository.UserDataRepository
import resource.ApiError
import resource.LoadLoading
import resource.LoadSuccess
import resource.Resource

/**
 * Handles the reader view model's stream callbacks; [kind] selects which one.
 */
class ReaderEventHandler(
    @JvmField val viewModel: ReaderChapterViewModel,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    /**
     * The unchecked casts are the erased generic ones in kinds 16 and 18 (Set<Int>,
     * List<Nothing>).
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val b = viewModel
        // The type of p1 depends on kind, so pairing a kind with the wrong value throws
        // ClassCastException at that branch's first cast.
        when (kind) {
            0 -> {
                // Kind 0 wraps a catalog page as a LoadSuccess Resource holding the pair (total,
                // data) and emits it on catalogSubject.
                val pagination = p1 as Pagination
                val downloadSubject = b.catalogSubject
                val total = pagination.total
                val data = pagination.data
                val pair = Pair(total, data)
                downloadSubject.onNext(Resource(LoadSuccess, pair))
                return Unit
            }
            1 -> {
                // Kinds 1, 3, 12, 17 and 21 are identical error paths: the Throwable is resolved
                // to a code and description and published on pageSubject as an ApiError.
                val e = p1 as Throwable
                val pageSubject = b.pageSubject
                val code = app.dispatch.ErrorHandler.toResolvedError(e).code
                val desc = app.dispatch.ErrorHandler.toResolvedError(e).desc
                pageSubject.onNext(Resource<Any>(ApiError(code, desc)))
                return Unit
            }
            2 -> {
                // Kind 2 returns a stream built from fetchUser without subscribing, so nothing
                // runs until the caller subscribes.
                val detail = AppConfig.userRepository().fetchUser()
                val completable = io.reactivex.internal.operators.completable.d_2(detail, 2)
                return io.reactivex.internal.operators.completable.d_2(completable, 3)
            }
            3 -> {
                val e = p1 as Throwable
                val pageSubject = b.pageSubject
                val code = app.dispatch.ErrorHandler.toResolvedError(e).code
                val desc = app.dispatch.ErrorHandler.toResolvedError(e).desc
                pageSubject.onNext(Resource<Any>(ApiError(code, desc)))
                return Unit
            }
            4 -> {
                // Kind 4: p1 chooses between a network and a local catalog load for the current
                // bookId.
                val isNetwork = p1 as Boolean
                val repository = b.chapterRepository
                val bookId = b.bookId
                val callable = ChapterCatalogCallable(repository, bookId, isNetwork)
                val chapterStream = io.reactivex.internal.operators.single.b_2(callable, 1).i(Schedulers.io())
                val mapper = MainActionMapper(28)
                // ActionAdapter kind 25 casts the result of MainActionMapper(28) to Resource<*>,
                // so the catalog stream emits Resources.
                val adapter = ActionAdapter(mapper, 25)
                val mapped = io.reactivex.internal.operators.single.f_2(chapterStream, adapter, 2)
                val fallback = ReplyCallbacks(19)
                return io.reactivex.internal.operators.single.k(mapped, fallback, null)
            }
            5 -> {
                // Kind 5 forwards an already built Resource unchanged to pageSubject.
                val resource = p1 as Resource<*>
                b.pageSubject.onNext(resource)
                return Unit
            }
            6 -> {
                val bookExtension = p1 as BookExtension
                b.extensionSubject.onNext(bookExtension)
                return Unit
            }
            7 -> {
                val position = p1 as model.ReadingState
                b.bookProgressSubject.onNext(position)
                return Unit
            }
            8 -> {
                // Kind 8 settles the ad-free state, copies book flags onto the view model, and
                // emits on prepareSubject last, so subscribers see the updated fields.
                val to = p1 as BookAndExtension
                val adFreeSubject = b.adFreeChanged
                val expiredTime = AppConfig.appConfigRepository().getReaderAdFreeTime()
                // A stored expiry of 0 means there is no ad-free period.
                if (expiredTime == 0L) {
                    adFreeSubject.onNext(false)
                } else {
                    // Server-adjusted epoch seconds. Example: local time 1000000 s and offset 40
                    // give 999960. With expiredTime 1000060 the reader is still ad-free and the
                    // timer delay is 100 s.
                    val time = System.currentTimeMillis() / 1000 - AppConfig.serverTimeOffset()
                    // Equality still counts as ad-free and gives a delay of 0.
                    if (time <= expiredTime) {
                        adFreeSubject.onNext(true)
                        // Switch the flag off again once the remaining time has passed.
                        val delay = expiredTime - time
                        val disposables = b.disposables
                        val observer = b.pageObserver
                        // Any earlier timer observer is removed from the disposables before a new
                        // one replaces it in pageObserver, so one timer is tracked at a time.
                        if (observer != null) {
                            disposables.remove(observer)
                        }
                        val timer = io.reactivex.Observable.timer(delay, TimeUnit.SECONDS, Schedulers.computation()).subscribeOn(Schedulers.io())
                        val handler = ReaderEventHandler(b, 19)
                        // ActionAdapter kind 20 is not 23, 26 or 28, so accept calls the kind-19
                        // handler, which sets adFreeChanged to false when the timer fires.
                        val adapter = ActionAdapter(handler, 20)
                        val disposable = io.reactivex.internal.operators.observable.j(timer, adapter, 0).b()
                        // The cast requires the returned disposable to be a LambdaObserver.
                        b.pageObserver = disposable as LambdaObserver<*>
                        disposables.add(disposable)
                    } else {
                        adFreeSubject.onNext(false)
                    }
                }
                val extension = to.extension
                val book = to.book
                // preloadEnabled is later passed to requestChapter in kind 11.
                b.preloadEnabled = extension.autoSubscribe
                // Paused is true whenever the book was updated after its latest chapter.
                b.isPaused = book.updateTime != book.latestChapterUpdate
                // Auto-buy is enabled only when the extension's badgeText is empty.
                b.autoBuyEnabled = extension.badgeText.isEmpty()
                b.retryCount = book.sectionId
                b.userId = book.userId
                b.prepareSubject.onNext(to)
                return Unit
            }
            9 -> {
                val repository = b.chapterRepository
                val bookId = b.bookId
                // Kind 9 defers updateBookshelf into a Completable, which does nothing until
                // subscribed.
                return io.reactivex.Completable.fromAction { repository.updateBookshelf(bookId) }.subscribeOn(Schedulers.io())
            }
            10 -> {
                val audios = p1 as ChapterAudios
                // Kind 10 replaces the pending list rather than appending to it, so an audio set
                // with no chapters leaves the list empty.
                val pendingChapters = b.pendingChapters
                pendingChapters.clear()
                if (audios.chapters.isNotEmpty()) {
                    pendingChapters.addAll(audios.chapters)
                }
                return Unit
            }
            11 -> {
                // Kind 11 ends loading and opens the first chapter. A positive initialChapterId
                // wins and starts at position 0; otherwise the saved chapter and position are
                // used. Example: initialChapterId 0 with chapterId 57 and position 1200 gives
                // requestChapter(57, preloadEnabled, true, 1200, 0).
                val extension = p1 as BookExtension
                val model = viewModel
                model.loadingSubject.onNext(false)
                val initialChapterId = model.initialChapterId
                val chapterId = if (initialChapterId > 0) initialChapterId else extension.chapterId
                val position: Int
                if (initialChapterId > 0) {
                    position = 0
                } else {
                    position = extension.chapterPosition
                }
                return model.requestChapter(chapterId, model.preloadEnabled, true, position, 0)
            }
            12 -> {
                val e = p1 as Throwable
                val pageSubject = b.pageSubject
                val code = app.dispatch.ErrorHandler.toResolvedError(e).code
                val desc = app.dispatch.ErrorHandler.toResolvedError(e).desc
                pageSubject.onNext(Resource<Any>(ApiError(code, desc)))
                return Unit
            }
            13 -> {
                val chapterId = (p1 as ChapterDetail).id
                // Only a logged-in user (userId > 0) fetches the server read log; otherwise kind
                // 13 does nothing.
                if (AppConfig.userId() > 0) {
                    val repository = b.chapterRepository
                    val bookId = b.bookId
                    val readLog = (repository.store.remoteApi.b as BookApi).getReadLog(bookId)
                    val wrapper = app.dispatch.ErrorHandler(1)
                    val checked = io.reactivex.internal.operators.single.f_2(readLog, wrapper, 1)
                    val mapperAdapter = app.repository.ModelMapper5(21)
                    val mapped = io.reactivex.internal.operators.single.f_2(checked, mapperAdapter, 2)
                    // Through ActionAdapter kind 21, test runs this lambda directly. The log
                    // passes only when its chapter differs from the one just opened, so
                    // readLogSubject is not fed the current chapter.
                    val filter = { log: Any? -> (log as ReadLog).chapterId != chapterId }
                    val filterAdapter = ActionAdapter(filter, 21)
                    val filtered = io.reactivex.internal.operators.maybe.c_2(mapped, filterAdapter)
                    val handler = ReaderEventHandler(b, 20)
                    // ActionAdapter kind 22 falls to the default accept path and calls the kind-20
                    // handler, which emits the log on readLogSubject.
                    val consumer = ActionAdapter(handler, 22)
                    val readLogStream = io.reactivex.internal.operators.maybe.g_2(filtered, consumer, 2)
                    val onSuccess = io.reactivex.internal.functions.Functions.emptyConsumer<Any>()
                    val onError = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING
                    val onComplete = io.reactivex.internal.functions.Functions.EMPTY_ACTION
                    // The terminal callbacks are empty because the work happens in the consumer
                    // above. The observer joins the view model's disposables so it is disposed
                    // along with them.
                    val observer = MaybeCallbackObserver<Any>(onSuccess, onError, onComplete)
                    readLogStream.a(observer)
                    b.disposables.add(observer)
                }
                return Unit
            }
            14 -> {
                val reward = p1 as RewardTopThree
                b.rewardTopThreeSubject.onNext(reward)
                return Unit
            }
            15 -> {
                val info = AppConfig.userRepository().fetchVipOwner()
                val completable = io.reactivex.internal.operators.completable.d_2(info, 2)
                return io.reactivex.internal.operators.completable.d_2(completable, 3)
            }
            16 -> {
                // Kind 16 publishes the ids of chapters already cached.
                val chapterIds = p1 as Set<Int>
                b.cachedChapterIdsSubject.onNext(chapterIds)
                return Unit
            }
            17 -> {
                val e = p1 as Throwable
                val pageSubject = b.pageSubject
                val code = app.dispatch.ErrorHandler.toResolvedError(e).code
                val desc = app.dispatch.ErrorHandler.toResolvedError(e).desc
                pageSubject.onNext(Resource<Any>(ApiError(code, desc)))
                return Unit
            }
            18 -> {
                // Kind 18 mirrors the list into ProgressCache.items and publishes it on
                // bookmarkSubject. An empty list clears the cache and emits LoadLoading rather
                // than an empty LoadSuccess.
                val progressStore = b.bookmarkSubject
                val list = p1 as List<*>
                if (list.isEmpty()) {
                    ProgressCache.items.clear()
                    progressStore.onNext(Resource<Any>(LoadLoading))
                } else {
                    val items = ProgressCache.items
                    items.clear()
                    items.addAll(list as List<Nothing>)
                    progressStore.onNext(Resource(LoadSuccess, list))
                }
                return Unit
            }
            19 -> {
                // Kind 19 is the end of the ad-free timer scheduled in kind 8.
                b.adFreeChanged.onNext(false)
                return Unit
            }
            20 -> {
                val readLog = p1 as ReadLog
                b.readLogSubject.onNext(readLog)
                return Unit
            }
            21 -> {
                val e = p1 as Throwable
                val pageSubject = b.pageSubject
                val code = app.dispatch.ErrorHandler.toResolvedError(e).code
                val desc = app.dispatch.ErrorHandler.toResolvedError(e).desc
                pageSubject.onNext(Resource<Any>(ApiError(code, desc)))
                app.dispatch.ErrorHandler.toResolvedError(e).code
                return Unit
            }
            22 -> {
                val e = p1 as Throwable
                val progressStore = b.bookmarkSubject
                // Kind 22 resolves the error through TextUtils2 and reports it on bookmarkSubject
                // instead of pageSubject.
                val code = app.repository.TextUtils2.errorCodeOfCause(e, e)
                val desc = app.repository.TextUtils2.descriptionOf("desc", e)
                val error = ApiError(code, desc)
                progressStore.onNext(Resource<Any>(error))
                return Unit
            }
            else -> {
                // Any other kind caches the chapter by id, replacing an earlier entry with the
                // same id.
                val detail = p1 as ChapterDetail
                b.chapterCacheMap[detail.id] = detail
                return Unit
            }
        }
    }
}
