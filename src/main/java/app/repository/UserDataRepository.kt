/*
 * Serves the user's shelf, reading history, subscriptions, action dialogs and caches from one
 * AppDataStore, which supplies the Room database, a key-value cache store and the remote BookApi.
 * Local reads and writes run as blocking Room calls on the caller's thread. Watched tables come
 * back as Rx flowables built from Room flows. Remote calls come back as Rx singles, most of them
 * passed through ErrorHandler(1). Shelf changes write the database and, through
 * store.database.enqueue, queue an operation per book, with code 0 after an add and 1 on a
 * removal. The shelf and history sync lists later read operation rows back, one per book.
 */
package app.repository

import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.ShelfSyncModel
import app.model.ShelfOp
import app.model.BookExtension
import app.model.ChapterDiscount
import app.model.HistoryOp
import app.data.dao.RoomQueryFunction
import app.data.dao.SetFavoriteFunction
import app.book.entity.BookLibraryEntity
import app.book.entity.HistoryEntity
import app.book.entity.ShelfEntity
import app.home.more.DatabaseProvider
import io.reactivex.schedulers.Schedulers
import lj.BookApi
import datasource.UserDataSource
import app.dispatch.ErrorHandler
import io.reactivex.BackpressureStrategy
import books.BookDetailFetcher
import json.JsonLists
import com.elritix.data.cache.CacheClient

/**
 * Both constructors keep only the store, so every method reads the current user id from it at call
 * time rather than caching it.
 */
class UserDataRepository(@JvmField val store: AppDataStore) : UserDataSource {
    /** As the view model factories build it: [mode] tells which screen asks and changes nothing. */
    constructor(store: AppDataStore, mode: Int) : this(store)


    // ======== Bookshelf ========

    override fun syncShelf(deletedBookIds: IntArray, favoriteBookIds: IntArray): io.reactivex.internal.operators.completable.d_2 {
        // The request carries the two id arrays as given, plus a constant 1. Either array may be
        // empty.
        val request = (store.remoteApi.b as BookApi).syncShelf(ShelfSyncModel(deletedBookIds, favoriteBookIds, 1))
        return io.reactivex.internal.operators.completable.d_2(request, 2)
    }

    /**
     * Blocks the caller while Room reads the user's shelf operation rows; the two flags ask for a
     * read-only access with no transaction.
     */
    override fun getShelfSyncList(): ArrayList<ShelfOp> {
        val storeContext = store.database
        val uid = store.getUserId()
        // The store's database target must be a DatabaseProvider wrapping an AppDatabase, or this
        // cast throws ClassCastException; every local method here relies on the same cast.
        val database = (storeContext.target as DatabaseProvider).wrapped as AppDatabase
        // distinctBy keeps the first row for each bookId in query order: rows (id 1, book 5), (id
        // 2, book 5), (id 3, book 7) give ops for ids 1 and 3.
        return (androidx.room.util.performBlocking(database.getShelfOpDao().database, true, false, androidx.work.impl.model.DbOperation(uid, 14)) as List<ShelfEntity>)
            .distinctBy { it.bookId }
            .map { entity ->
                val op = ShelfOp()
                // A row whose id is still null maps to 0.
                op.id = entity.id ?: 0L
                op.bookId = entity.bookId
                op.op = entity.op
                op
            }
            .let { ArrayList(it) }
    }

    /**
     * The removal is queued with code 1 before the row is changed, so it is queued even if the
     * database write then throws.
     */
    override fun removeFromShelf(bookId: Int) {
        val storeContext = store.database
        val uid = store.getUserId()
        storeContext.enqueue(uid, bookId, 1)
        val database = (storeContext.target as DatabaseProvider).wrapped as AppDatabase
        // The two flags make this a write inside a transaction.
        androidx.room.util.performBlocking(database.getShelfOpDao().database, false, true, RoomQueryFunction(bookId, uid, 1))
    }

    /**
     * Re-runs the query each time the "library" table changes, and emits its non-null results for
     * this user and book.
     */
    override fun observeLibraryBook(bookId: Int): io.reactivex.internal.operators.flowable.i0_2 {
        val storeContext = store.database
        val uid = store.getUserId()
        val roomDb = ((storeContext.target as DatabaseProvider).wrapped as AppDatabase).getShelfOpDao().database
        val query = androidx.room.coroutines.createFlow(roomDb, false, arrayOf("library"), RoomQueryFunction(bookId, uid, 3))
        val flow = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.FilterNotNullFlow(query, 3)
        // Bridges the Room flow into Rx on the database's own query context rather than the
        // subscriber's thread.
        val source = kotlinx.coroutines.rx2.d_2(roomDb.getQueryContext(), flow)
        // LATEST keeps only the newest result when the subscriber falls behind, so quick table
        // changes can skip intermediate states.
        val flowable = io.reactivex.internal.operators.observable.e_2(source, 0).h(BackpressureStrategy.LATEST)
        val mapped = io.reactivex.internal.operators.flowable.j0_2(flowable, ModelMapper5(12), 1)
        // Emits an empty placeholder before the first database result
        val placeholder = BookExtension(bookId, 0, 0, 0, "", 0L, false, false, store.getUserId(), false, "", "")
        return io.reactivex.internal.operators.flowable.i0_2(mapped, io.reactivex.internal.operators.flowable.e0_2(placeholder), 2)
    }

    /**
     * Marks the book as a favorite on the user's shelf, inserting a new entry if the user has none
     * for it, then queues the change.
     */
    override fun updateBookshelf(bookId: Int) {
        val storeContext = store.database
        val uid = store.getUserId()
        val database = (storeContext.target as DatabaseProvider).wrapped as AppDatabase
        val existing = database.getShelfOpDao().loadProgress(uid, bookId)
        // With no stored entry a fresh row is built: favorite, owned by this user, read time as
        // epoch seconds (a time of 1 700 000 123 456 ms stores 1 700 000 123).
        if (existing == null) {
            database.getShelfOpDao().saveProgress(BookLibraryEntity().also {
                it.bookId = bookId
                it.favorite = true
                it.uid = uid
                it.readTime = System.currentTimeMillis() / 1000
            })
        } else {
            val dao = database.getShelfOpDao()
            // An existing entry keeps its stored read time, which is handed to the update.
            androidx.room.util.performBlocking(dao.database, false, true, SetFavoriteFunction(bookId, uid, existing.readTime))
        }
        // Queued with code 0 only after the local write, on both branches.
        storeContext.enqueue(uid, bookId, 0)
    }

    // ======== Book state ========

    override fun refreshBookState(bookId: Int) {
        val storeContext = store.database
        val uid = store.getUserId()
        val database = (storeContext.target as DatabaseProvider).wrapped as AppDatabase
        // Same transactional write pattern as removeFromShelf, but with operation code 9 on the
        // same book and user.
        androidx.room.util.performBlocking(database.getShelfOpDao().database, false, true, RoomQueryFunction(bookId, uid, 9))
    }

    /**
     * Unlike observeLibraryBook, this watches the "extend_book" table for the whole user and emits
     * no placeholder, so subscribers wait for the first query result.
     */
    override fun observeExtendBook(): io.reactivex.internal.operators.flowable.j0_2 {
        val storeContext = store.database
        val uid = store.getUserId()
        val roomDb = ((storeContext.target as DatabaseProvider).wrapped as AppDatabase).getBookDao().database
        val query = androidx.room.coroutines.createFlow(roomDb, false, arrayOf("extend_book"), androidx.work.impl.model.DbOperation(uid, 8))
        val flow = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.FilterNotNullFlow(query, 3)
        val source = kotlinx.coroutines.rx2.d_2(roomDb.getQueryContext(), flow)
        val flowable = io.reactivex.internal.operators.observable.e_2(source, 0).h(BackpressureStrategy.LATEST)
        return io.reactivex.internal.operators.flowable.j0_2(flowable, ModelMapper5(13), 1)
    }

    override fun clearReadHistory() {
        val storeContext = store.database
        val uid = store.getUserId()
        val database = (storeContext.target as DatabaseProvider).wrapped as AppDatabase
        // Clears through the history DAO's database in a transaction, scoped to the current user
        // id only.
        androidx.room.util.performBlocking(database.getHistoryOpDao().database, false, true, androidx.work.impl.model.DbOperation(uid, 10))
    }

    // ======== Subscription ========

    override fun fetchSubscription(bookId: Int): io.reactivex.Single<*> {
        // A user id of 0 or below skips the network. It answers at once with a ChapterDiscount
        // built from the default fields of a new BookSubscriptionModel.
        if (store.getUserId() <= 0) {
            val model = BookSubscriptionModel()
            return io.reactivex.Single.just(ChapterDiscount(model.discountRelief, model.chapterIds, model.wholeSubscrpition))
        }
        val request = (store.remoteApi.b as BookApi).getOrderedChapters(bookId, true)
        val errorParser = ErrorHandler.moshi
        // The ordered-chapter response is checked by ErrorHandler(1) before PaymentViewModel
        // combines it with this repository and the book id.
        val checked = io.reactivex.internal.operators.single.f_2(request, ErrorHandler(1), 1)
        val combined = io.reactivex.internal.operators.single.e_2(checked, PaymentViewModel(this, bookId, 0), 1)
        return io.reactivex.internal.operators.single.f_2(combined, ModelMapper2(27), 2)
    }

    // ======== History / Reading progress ========

    override fun getHistorySyncList(): ArrayList<HistoryOp> {
        // Mirrors getShelfSyncList over the history table, keeping the first row per book, so one
        // HistoryOp per book carries that row's chapter and read time.
        val storeContext = store.database
        val uid = store.getUserId()
        val database = (storeContext.target as DatabaseProvider).wrapped as AppDatabase
        return (androidx.room.util.performBlocking(database.getHistoryOpDao().database, true, false, androidx.work.impl.model.DbOperation(uid, 9)) as List<HistoryEntity>)
            .distinctBy { it.bookId }
            .map { entity ->
                val op = HistoryOp()
                op.id = entity.id ?: 0L
                op.bookId = entity.bookId
                op.chapterId = entity.chapterId
                op.readTime = entity.readTime
                op
            }
            .let { ArrayList(it) }
    }

    /**
     * Loading is lazy: nothing is read until the single is subscribed.
     */
    override fun fetchHistoryPage(pageSize: Int, page: Int, chapterOnly: Boolean, textOnly: Boolean): io.reactivex.Single<*> {
        // Negative pages are clamped, so page -3 loads page 0; pageSize is passed on unchecked.
        val realPage = if (page < 0) 0 else page
        // Runs the loading callable on the I/O scheduler instead of the subscribing thread.
        val source = io.reactivex.internal.operators.single.b_2(ChapterDetailCallable(this, pageSize, realPage, textOnly, chapterOnly), 1)
            .i(Schedulers.io())
        val errorParser = ErrorHandler.moshi
        return io.reactivex.internal.operators.single.f_2(source, ErrorHandler(1), 1)
    }

    /**
     * The same bookIds list is sent as an array and also handed to HistoryIdsMapper, which
     * receives the response.
     */
    override fun saveCloudHistory(bookIds: ArrayList<String>): io.reactivex.internal.operators.single.f_2 {
        val request = (store.remoteApi.b as BookApi).saveReadLog(HistoryCloudSave(bookIds.toTypedArray()))
        val withIds = io.reactivex.internal.operators.single.e_2(request, HistoryIdsMapper(bookIds, 0), 1)
        return io.reactivex.internal.operators.single.f_2(withIds, ModelMapper2(29), 2)
    }

    override fun deleteCloudHistory(bookIds: ArrayList<String>): io.reactivex.internal.operators.single.f_2 {
        val request = (store.remoteApi.b as BookApi).deleteReadLog(HistoryCloudDelete(bookIds.toTypedArray()))
        // No ErrorHandler step here, unlike most remote calls in this class.
        return io.reactivex.internal.operators.single.f_2(request, ModelMapper2(28), 2)
    }

    override fun fetchBookRecord(bookId: Int, chapterId: Int): io.reactivex.internal.operators.single.f_2 {
        // Runs BookRecordCallable lazily on the I/O scheduler; its checked result then goes to a
        // second step built from the same book and chapter ids.
        val source = io.reactivex.internal.operators.single.b_2(BookRecordCallable(this, bookId, chapterId), 1)
            .i(Schedulers.io())
        val errorParser = ErrorHandler.moshi
        val checked = io.reactivex.internal.operators.single.f_2(source, ErrorHandler(1), 1)
        val combined = io.reactivex.internal.operators.single.e_2(
            checked,
            androidx.compose.ui.text.p_2(bookId, chapterId, 1, this),
            1
        )
        return io.reactivex.internal.operators.single.f_2(combined, ModelMapper5(17), 2)
    }

    // Tracks the chapters read on the given day; a different day restarts the count at one.
    override fun markChapterRead(bookId: Int, today: String): Int {
        // Stores per user a JSON list of book-id strings and the day it belongs to. Example: the
        // list is empty, so book 5 writes ["5"] and returns 1. On the same day, book 3 grows it to
        // ["5","3"] and returns 2. Book 3 again writes nothing and returns 2. On another day it
        // restarts at ["3"] and returns 1.
        val cacheStore = store.cacheStore
        val uid = store.getUserId()
        val cache = cacheStore.cache
        val readKey = "has_read_chapter_$uid"
        val dateKey = "$readKey:date"
        val raw = cacheStore.getString(readKey, "")
        if (raw.isBlank()) {
            cacheStore.putString(readKey, JsonLists.write(cache.serializer, com.bumptech.glide.c_2.singletonList(bookId.toString())))
            cacheStore.putString(dateKey, today)
            return 1
        }
        val date = cacheStore.getString(dateKey, "")
        // A stored list that reads back as null returns 0 and leaves both keys unchanged.
        val chapters = JsonLists.readList(cache.serializer, raw)
        // Any mismatch with today's string, including a missing date, resets the list instead of
        // merging it.
        return if (date.isBlank() || date != today) {
            cacheStore.putString(readKey, JsonLists.write(cache.serializer, com.bumptech.glide.c_2.singletonList(bookId.toString())))
            cacheStore.putString(dateKey, today)
            1
        } else {
            if (chapters != null) {
                // toMutableSet keeps first-seen order, so the rewritten list keeps the earlier
                // entries first.
                val set = chapters.toMutableSet()
                // The list is only rewritten when the id is new; a repeat returns the current size
                // without a write.
                if (set.add(bookId.toString())) {
                    cacheStore.putString(readKey, JsonLists.write(cache.serializer, set.toList()))
                }
                set.size
            } else 0
        }
    }

    // ======== Query ========

    override fun fetchBooksByIds(bookIds: IntArray, includeDetail: Boolean): io.reactivex.Single<*> {
        // The batch is always requested with a true flag; includeDetail only reaches
        // BookDetailFetcher.
        val request = (store.remoteApi.b as BookApi).getBooksBatch(BookBatchModel(bookIds, true))
        val detailed = io.reactivex.internal.operators.single.e_2(request, BookDetailFetcher(this, includeDetail, 1), 1)
        val mapped = io.reactivex.internal.operators.single.f_2(detailed, ModelMapper5(1), 2)
        val errorParser = ErrorHandler.moshi
        // Here ErrorHandler(1) is applied last, after mapping, so it sees the mapped result rather
        // than the raw response.
        return io.reactivex.internal.operators.single.f_2(mapped, ErrorHandler(1), 1)
    }

    // ======== Cache ========

    override fun clearCaches(userId: Int) {
        // Clears for the userId passed in, not the store's current user, so it can target another
        // account's caches.
        CacheClient.openCatalog(userId).clearAll()
        CacheClient.openChapter(userId).clearAll()
    }

    // ======== Action dialogs ========

    /** The action dialogs set for a page (v1 pop-up detail list), by action name. */
    fun redeemDialogTaskAction(page: String): io.reactivex.Single<Map<String, app.model.UserActionPopDetail>> =
        (store.remoteApi.b as BookApi).getPopUpDetailList(page)
            .map { details -> details.mapValues { androidx.credentials.t_2.toUserActionPopActionDetail(it.value) } }

    /** When the action dialog id was last shown, in seconds; 0 when never. */
    fun showTime(id: Int): io.reactivex.Flowable<app.model.UserActionDialogTime> = io.reactivex.Flowable.fromCallable {
        app.model.UserActionDialogTime().also {
            it.id = id
            // The key holds the dialog id, so each dialog keeps its own time; a missing key reads
            // as the default 0.
            it.showTime = store.cacheStore.getLong(0L, "user_action_show_time:$id").toInt()
        }
    }

    /** Records that the action dialog id was shown now. */
    fun record(id: Int): io.reactivex.Completable = io.reactivex.Completable.fromAction {
        // Saves epoch seconds, the same unit showTime reads back and truncates to Int.
        store.cacheStore.putLong(System.currentTimeMillis() / 1000, "user_action_show_time:$id")
    }

    /** Removes the books [bookIds] from the user's shelf; with [enqueue] each removal is also queued for upload. */
    fun removeBooks(bookIds: MutableSet<Int>, enqueue: Boolean) {
        val storeContext = store.database
        val uid = store.getUserId()
        val database = (storeContext.target as DatabaseProvider).wrapped as AppDatabase
        // An empty set does nothing. Each book gets its own transaction, so a failure part way
        // leaves earlier books removed.
        for (bookId in bookIds) {
            // Queueing comes before each book's database write, matching removeFromShelf.
            if (enqueue) storeContext.enqueue(uid, bookId, 1)
            androidx.room.util.performBlocking(database.getShelfOpDao().database, false, true, RoomQueryFunction(bookId, uid, 1))
        }
    }

    /** The shelf's books the user may grade (v1/bookshelf.gradeBook), as app.model.ShelfGradeBook items. */
    fun getShelfBookGrade(): io.reactivex.Single<Any> {
        // Sends the site id from the cache store along with the request.
        val request = (store.remoteApi.b as BookApi).getShelfGradeBooks(store.cacheStore.getSiteId())
        val checked = io.reactivex.internal.operators.single.f_2(request, ErrorHandler(1), 1)
        return io.reactivex.internal.operators.single.f_2(checked, ModelMapper5(2), 2)
    }

    /** How often the user turned down grading [bookId] (dislikeShelfGrade); the shelf offers it while 0. */
    fun getShelfGradeCount(bookId: Int): Int = store.cacheStore.getLong(0L, "shelf_grade_dislike:$bookId").toInt()

    /** Tells the backend the user does not want to grade [bookId] (v1/bookshelf.gradeDislike) and counts it. */
    fun dislikeShelfGrade(bookId: Int): io.reactivex.Single<Any> {
        // Sends the same site id as getShelfGradeCount's sibling request, getShelfBookGrade.
        val request = (store.remoteApi.b as BookApi).dislikeShelfGrade(bookId, store.cacheStore.getSiteId())
        val checked = io.reactivex.internal.operators.single.f_2(request, ErrorHandler(1), 1)
        // The local count only grows after a successful checked response. Example: a stored 0
        // becomes 1, so getShelfGradeCount then returns 1 and the shelf stops offering the grade.
        return checked.doOnSuccess {
            store.cacheStore.putLong(getShelfGradeCount(bookId) + 1L, "shelf_grade_dislike:$bookId")
        }
    }

    // For the popup acts (ActFetcherWorker) and the ad conversion report (AdCovertWorker).
    /** The popup acts [request] (v1/popup.list) answers, each saved to the popup table (StoreTask 0) that the Featured page reads. */
    fun actList(request: io.reactivex.Single<*>): io.reactivex.Single<List<app.model.PopupAct>> =
        io.reactivex.internal.operators.single.f_2(
            io.reactivex.internal.operators.single.f_2(request, app.dispatch.DispatchingConsumer(ErrorHandler(1), 2), 1),
            DispatchAdapter(ModelMapper2(0), 1), 2
        ).map { acts -> (acts as List<app.model.PopupAct>).onEach { StoreTask(0, this, it).run() } }

    /** The install's ad conversion is reported once: later reports are off. */
    fun disableAdConvertReport() = store.cacheStore.putBoolean("report_ad_convert", false)

    // For the reading report (ReadingReportWorker).
    /**
     * Reports the reading seconds not yet sent for [day] (the start of the day in epoch seconds), as
     * fetchBookRecord does for the signed-in user; [seconds] is the count the caller saw pending.
     */
    fun reportReadingLog(seconds: Int, day: Int): io.reactivex.Single<*> = fetchBookRecord(store.getUserId(), day)
}
