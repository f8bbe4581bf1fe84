package com.elritix.data

import com.elritix.data.database.LocalDatabase
import com.elritix.data.network.RemoteDataSource
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.ProofreadPostModel
import com.elritix.data.network.request.ShelfSyncModel
import com.elritix.data.transform.CacheFlow
import com.elritix.data.transform.CompletableExceptionTransformer
import com.elritix.data.transform.SingleExceptionTransformer

import domain.BookExtension
import domain.BookRecordModel
import domain.BookSubscription
import domain.ChapterListResult
import domain.MessageResult
import domain.Pagination
import domain.ProofreadItem
import domain.ReadChapterModel
import entity.BookChapterSubscriptionEntity
import entity.BookHistoryEntity
import entity.ReadChapterEntity
import entity.StatisticsEntity
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import mapping.fromJsonList
import mapping.toBookEntity
import mapping.toJsonList
import repository.BookRepository
import kotlin.math.min

/**
 * Every dependency is reached through dataSource, so swapping the DataContainer swaps the remote,
 * local and cache backends together.
 */
class BookDataRepository(val dataSource: DataContainer) : BookRepository {

    /**
     * Maximum cache age for book details, in milliseconds: 30 × 60 × 1000 = 1,800,000, which is 30
     * minutes.
     */
    val cacheDuration: Long = 30 * 60 * 1000L
    /**
     * A single key with no book or user in it, so getCachedChapterIds shares one cached entry
     * across all books, and addBookmark invalidates that entry.
     */
    val cachedChapterIdsKey = "cached_chapter_ids"

    /**
     * Reads the cached book first and goes to the server only when update is true or the cache has
     * no entry younger than cacheDuration; a successful fetch overwrites the cache.
     */
    override fun getBookDetail(bookId: Int, update: Boolean): Single<BookModel> = Single.fromCallable {
        val cacheKey = "books-$bookId"
        var book = dataSource.cache.get<BookModel>(cacheKey, cacheDuration)
        var isUpdate = update
        // A cache miss forces a network fetch even when update is false.
        if (book == null) {
            isUpdate = true
        }
        if (isUpdate) {
            try {
                book = dataSource.remote.getBook(bookId)
                dataSource.cache.put(cacheKey, book)
            } catch (e: Throwable) {
                // If the fetch fails but a cached copy exists, the stale copy is returned and the
                // error is swallowed; the error is rethrown only when there is nothing to fall
                // back on.
                if (book == null) {
                    throw e
                }
            }
        }
        // Guards the nullable local variable; it can only throw if both the cache and the server
        // produced no book.
        book ?: throw IllegalStateException("Failed to load complete")
    }.subscribeOn(Schedulers.io())

    /**
     * fromCallable emits the stored content once and completes, so later local changes are not
     * observed.
     */
    fun getChapterFlow(bookId: Int) = Flowable.fromCallable {
        dataSource.local.getBookContent(bookId)
    }.subscribeOn(Schedulers.io())

    override fun getChapterList(
        bookId: Int,
        size: Int,
        asc: Boolean,
        update: Boolean
    ): Single<ChapterListResult> {
        // Negative sizes are clamped, for example -5 becomes 0, before they reach the server.
        val from = if (size >= 0) size else 0
        return Single.fromCallable {
            dataSource.remote.getChapterList(bookId, from, asc, update).toDomain()
        }.subscribeOn(Schedulers.io())
            .compose(SingleExceptionTransformer())
    }

    override fun getLatestChapter(bookId: Int, update: Boolean) = Single.fromCallable {
        dataSource.remote.getLatestChapter(bookId, update).toDomain()
    }.subscribeOn(Schedulers.io())

    /**
     * Only the content at index 0 is fetched, and it is stored under the same index 0.
     */
    override fun downloadBook(bookId: Int): Completable = Completable.fromAction {
        val content = dataSource.remote.getChapterContent(bookId, 0)
        dataSource.local.saveBookContent(bookId, 0, content)
    }.subscribeOn(Schedulers.io())

    /**
     * Fire-and-forget: the method returns at once, the request runs on the io scheduler and its
     * result is not passed back to the caller.
     */
    override fun saveReadingProgress(bookId: Int, chapterId: Int, action: String, resultCode: Int, duration: Int?) {
        Completable.fromAction {
            dataSource.remote.saveReadingProgress(bookId, chapterId, action, resultCode, duration)
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * There is no subscribeOn here, so the thread is decided by the service call and the
     * subscriber.
     */
    override fun getReadLog(userId: Int) =
        dataSource.remote.api.service().getReadLog(userId)
            .compose(SingleExceptionTransformer())
            .map { it.toDomain() }

    /**
     * On success, updateReadTime writes local statistics synchronously inside doOnSuccess, before
     * the result is mapped to the domain type.
     */
    fun reportReadingTime(bookId: Int, duration: Int, upgrade: Boolean) =
        Single.fromCallable {
            dataSource.remote.reportReadingTime(bookId, duration, upgrade)
        }.subscribeOn(Schedulers.io())
            .compose(SingleExceptionTransformer())
            .doOnSuccess { updateReadTime(bookId, duration) }
            .map { it.toDomain() }

    override fun getBookExtension(bookId: Int): Flowable<BookExtension> {
        // The user id is captured once, when the Flowable is assembled; a later user switch does
        // not change which rows are observed.
        val userId = dataSource.currentUserId()
        val flow = (dataSource.local.database as LocalDatabase).appDatabase.bookDao().observeExtension(userId, bookId)
        return flow.map { it.toDomain() }
            // Emits a blank extension when nothing is stored for this book
            .switchIfEmpty(
                Flowable.just(
                    BookExtension(
                        bookId = bookId,
                        chapterCount = 0,
                        bonusCount = 0,
                        firstChapterId = 0,
                        flag = "",
                        bonus = 0L,
                        hasBonus = false,
                        inShelf = false,
                        userId = dataSource.currentUserId(),
                        vip = false,
                        nextId = "",
                        prevId = ""
                    )
                )
            )
    }

    /**
     * Books are saved locally, with the caller's update flag, before the result is reduced to
     * their ids in the order the server returned them.
     */
    override fun getBookBatchShelf(bookIds: IntArray, update: Boolean): Single<List<Int>> {
        return dataSource.remote.getBooks(bookIds).doOnSuccess { books ->
            dataSource.local.saveBooks(books.map { it.toBookEntity() }, update)
        }.map { books -> books.map { it.id } }
            .compose(SingleExceptionTransformer())
    }

    /**
     * Uses getBookDetail without forcing an update, so a cached book under 30 minutes old is
     * reused. The extension is then read synchronously inside map on the io thread.
     */
    override fun getBookAndExtension(bookId: Int) =
        getBookDetail(bookId, false).map { book ->
            Pair(book, dataSource.local.getBookExtension(dataSource.currentUserId(), bookId))
        }

    override fun getBookHistorys() =
        (dataSource.local.database as LocalDatabase).appDatabase.historyDao()
            .observeHistories(dataSource.currentUserId())
            .map { list -> list.map { it.toDomain() } }

    /**
     * distinctBy keeps only the first record per bookId in DAO order, so records (book 3, chapter
     * 10) and (book 3, chapter 12) reduce to chapter 10. A null id becomes 0L.
     */
    fun getUniqueBookRecords(): List<BookRecordModel> =
        (dataSource.local.database as LocalDatabase).appDatabase.bookRecordDao()
            .getByUser(dataSource.currentUserId())
            .distinctBy { it.bookId }
            .map { record ->
                BookRecordModel(record.bookId, record.chapterId, record.id ?: 0L)
            }

    fun getBookLibrary() =
        (dataSource.local.database as LocalDatabase).appDatabase.historyDao()
            .observeLibrary(dataSource.currentUserId())
            .map { list -> list.map { it.toDomain() } }

    override fun getAudioBookCatalog(bookId: Int, update: Int) =
        RemoteDataSource.getAudioBookCatalog(dataSource.remote, bookId, 1, update, 6)
            .compose(SingleExceptionTransformer())
            .map { it.toDomain(bookId) }

    override fun getBookRewardRanking(bookId: Int) =
        dataSource.remote.api.service().getBookRewardRanking(bookId, 20)
            .map { it.toDomain() }

    override fun searchBookScore(bookId: Int) =
        dataSource.remote.api.service().searchBookScore(bookId)
            .map { it.toDomain() }

    override fun postBookScore(bookId: Int, score: Int) =
        dataSource.remote.api.service().postBookScore(bookId, 0, score)
            .map { it.toDomain() }

    /**
     * Inserts a read-chapter row with a null id and -1 in both trailing fields, then marks it
     * opened in bookDao. Both writes are synchronous on the caller's thread.
     */
    override fun recordReadChapter(chapterId: Int) {
        val userId = dataSource.currentUserId()
        val appDatabase = (dataSource.local.database as LocalDatabase).appDatabase
        appDatabase.readChapterDao().insert(ReadChapterEntity(null, userId, chapterId, -1, -1))
        appDatabase.bookDao().markOpened(userId, chapterId)
    }

    /**
     * Acts as an insert-or-update on history. A new row is marked in-shelf with the current time;
     * an existing row is updated and its original createTime is passed back unchanged. Either way,
     * the shelf flag ends at 0, whereas deleteChapterRecord sets it to 1.
     */
    override fun updateBookHistory(chapterId: Int) {
        val userId = dataSource.currentUserId()
        val appDatabase = (dataSource.local.database as LocalDatabase).appDatabase
        val existing = appDatabase.bookDao().getHistory(userId, chapterId)
        if (existing == null) {
            val entity = BookHistoryEntity()
            entity.chapterId = chapterId
            entity.inShelf = true
            entity.userId = userId
            // Creation time is stored in epoch seconds, not milliseconds.
            entity.createTime = System.currentTimeMillis() / 1000
            appDatabase.bookDao().insert(entity)
        } else {
            appDatabase.bookDao().updateHistory(userId, chapterId, existing.createTime)
        }
        dataSource.local.setShelfFlag(userId, chapterId, 0)
    }

    override fun getProofreadList(
        bookId: Int,
        chapterId: Int,
        paraId: Int,
        size: Int,
        page: Int
    ): Single<Pagination<ProofreadItem>> =
        dataSource.remote.api.service().getProofreadList(bookId, chapterId, paraId, size, page)
            .map { it.toDomain() }
            .compose(SingleExceptionTransformer())

    override fun addProofread(bookId: Int, chapterId: Int, paraId: Int, content: String, errorType: String): Single<MessageResult> {
        return dataSource.remote.api.service().addProofread(
            ProofreadPostModel(bookId, chapterId, paraId, content, errorType)
        ).map { it.toDomain() }
            .compose(SingleExceptionTransformer())
    }

    override fun voteProofread(reportId: Int, isUndo: Boolean): Single<MessageResult> {
        // The boolean picks one of two action strings that are sent to the server as given.
        return dataSource.remote.api.service().voteProofread(reportId, if (isUndo) "give" else "cancel")
            .map { it.toDomain() }
            .compose(SingleExceptionTransformer())
    }

    override fun getSubscriptionChapterIds(bookId: Int): Single<BookSubscription> {
        // A user id of 0 or less gets the default subscription model, with no network call and no
        // local writes.
        if (dataSource.currentUserId() <= 0) {
            val model = BookSubscriptionModel()
            return Single.just(
                BookSubscription(model.chapterIds, model.deadline, model.price, model.autoDeduction, model.all)
            )
        }
        return dataSource.remote.api.service().getSubscriptionChapterIds(bookId, true)
            .compose(SingleExceptionTransformer())
            .doOnSuccess { model ->
                if (model.all) {
                    val userId = dataSource.currentUserId()
                    val subscriptionDao = (dataSource.local.database as LocalDatabase).appDatabase.subscriptionDao()
                    subscriptionDao.delete(bookId, userId)
                    subscriptionDao.insert(BookChapterSubscriptionEntity(bookId, 0, userId, true))
                } else {
                    // For per-chapter subscriptions the returned ids are added without deleting
                    // earlier rows, so rows from previous responses stay.
                    val userId = dataSource.currentUserId()
                    val entities = model.chapterIds.map { chapterId ->
                        BookChapterSubscriptionEntity(bookId, chapterId, userId, false)
                    }
                    (dataSource.local.database as LocalDatabase).appDatabase.subscriptionDao().insertAll(entities)
                }
            }
            .map {
                BookSubscription(it.chapterIds, it.deadline, it.price, it.autoDeduction, it.all)
            }
    }

    /**
     * The raw vote result is stored locally before it is mapped; voteDownChapter follows the same
     * order.
     */
    override fun voteUpChapter(bookId: Int, chapterId: Int) =
        dataSource.remote.api.service().voteUpChapter(bookId, chapterId)
            .doOnSuccess { result ->
                dataSource.local.saveChapterVoteUp(bookId, chapterId, result)
            }
            .map { it.toDomain() }

    override fun voteDownChapter(bookId: Int, chapterId: Int) =
        dataSource.remote.api.service().voteDownChapter(bookId, chapterId)
            .doOnSuccess { result ->
                dataSource.local.saveChapterVoteDown(bookId, chapterId, result)
            }
            .map { it.toDomain() }

    override fun rewardTopThree(bookId: Int) =
        dataSource.remote.api.service().rewardTopThree(bookId)
            .map { it.toDomain() }

    override fun deleteChapterRecord(chapterId: Int) {
        val userId = dataSource.currentUserId()
        dataSource.local.setShelfFlag(userId, chapterId, 1)
        (dataSource.local.database as LocalDatabase).appDatabase.bookDao().delete(userId, chapterId)
    }

    fun deleteCloudHistory(bookIds: ArrayList<String>) =
        dataSource.remote.api.service().deleteCloudHistory(HistoryCloudDelete(bookIds.toTypedArray()))
            .map { it.toDomain() }

    /**
     * Requests one page with cursor "0" and size 50, and stores that page for the current user as
     * a side effect of map.
     */
    override fun pullCloudHistory() =
        dataSource.remote.api.service().getCloudHistory("0", 50)
            .compose(SingleExceptionTransformer())
            .map { page ->
                dataSource.local.saveCloudHistory(dataSource.currentUserId(), page)
                // Returned after the local save, so a failed save fails the Single.
                page.toDomain()
            }

    /**
     * The server reply is discarded and only completion or error is passed on.
     */
    override fun pushCloudShelf(booksAdd: IntArray, booksRemove: IntArray): Completable =
        dataSource.remote.api.service().pushCloudShelf(ShelfSyncModel(booksAdd, booksRemove, 1))
            .ignoreElement()

    fun pullCloudShelf(booksAdd: IntArray, booksRemove: IntArray) =
        dataSource.remote.api.service().pullCloudShelf(ShelfSyncModel(booksAdd, booksRemove))
            .compose(SingleExceptionTransformer())
            .map { items ->
                val ids = items.map { it.bookId }
                // The returned book ids are stamped locally with the current epoch seconds,
                // narrowed to Int.
                dataSource.local.newChapterUpdateReadTime(
                    dataSource.currentUserId(),
                    ids,
                    (System.currentTimeMillis() / 1000).toInt()
                )
                // Only the ids are returned; the other fields of each item are dropped.
                ids
            }

    /**
     * Empties the caller's list on success, so the caller must not expect the ids to still be
     * there afterward.
     */
    fun saveCloudHistory(bookIds: ArrayList<String>) =
        dataSource.remote.api.service().saveCloudHistory(HistoryCloudSave(bookIds.toTypedArray()))
            .doOnSuccess { bookIds.clear() }
            .map { it.toDomain() }

    /**
     * The fetch lambda runs only when nothing is cached under the shared key; addBookmark removes
     * that key so the next call reads again.
     */
    fun getCachedChapterIds(bookId: Int) =
        CacheFlow.cacheOrFetchFlow(cachedChapterIdsKey) {
            dataSource.local.getByChapterIds(bookId, dataSource.currentUserId())
        }

    /**
     * Keeps a per-user set of chapter ids read on one date and returns its size. Example: the
     * stored list is ["5"] for date d1. Calling (7, d1) stores ["5","7"] and returns 2. Calling
     * (7, d1) again writes nothing and returns 2. Calling (9, d2) resets the list to ["9"] with
     * date d2 and returns 1.
     */
    fun markChapterRead(chapterId: Int, date: String): Int {
        val cache = dataSource.cache
        val userId = dataSource.currentUserId()
        val readKey = "has_read_chapter_$userId"
        val readDateKey = "has_read_chapter_$userId:date"
        // The read chapter ids are kept as a JSON list of strings
        val storedIds = cache.getString(readKey, "")
        val client = cache.client
        // No stored list starts a new one holding just this chapter, and the method returns 1.
        if (storedIds.isBlank()) {
            cache.putString(readKey, toJsonList(client.moshi(), String::class.java, listOf(chapterId.toString())))
            cache.putString(readDateKey, date)
        } else {
            val storedDate = cache.getString(readDateKey, "")
            val ids = fromJsonList(client.moshi(), String::class.java, storedIds)
            // A blank or different stored date falls through to the reset below, which starts a
            // new day's list.
            if (!storedDate.isBlank() && storedDate == date) {
                // If the stored JSON does not parse to a list, nothing is written and 0 is
                // returned.
                if (ids != null) {
                    val updated = ids.toMutableSet()
                    // add returns false for a duplicate id, which skips the write but still
                    // reports the current size.
                    if (updated.add(chapterId.toString())) {
                        cache.putString(readKey, toJsonList(client.moshi(), String::class.java, updated.toList()))
                    }
                    return updated.size
                }
                return 0
            }
            cache.putString(readKey, toJsonList(client.moshi(), String::class.java, listOf(chapterId.toString())))
            cache.putString(readDateKey, date)
        }
        return 1
    }

    /**
     * As in getUniqueBookRecords, only the first row per bookId in DAO order is kept; a null id
     * becomes 0L.
     */
    fun getReadChapters(): List<ReadChapterModel> =
        (dataSource.local.database as LocalDatabase).appDatabase.readChapterDao()
            .getByUser(dataSource.currentUserId())
            .distinctBy { it.bookId }
            .map { record ->
                ReadChapterModel(record.bookId, record.chapterId, record.chapterPosition, record.id ?: 0L)
            }

    /**
     * Clears both per-book stores reached through the cache client.
     */
    override fun clearCache(bookId: Int): Unit {
        dataSource.cache.client.bookCache(bookId).clearAll()
        dataSource.cache.client.chapterCache(bookId).clearAll()
    }

    fun updateReadTime(bookId: Int, accumulatedSeconds: Int): Unit {
        // The id of the current user row, or 0 when there is none, becomes the first key of the
        // statistics lookup.
        val latestLog = (dataSource.local.database as LocalDatabase).appDatabase.userDao().getCurrent()
        val effectiveBookId = latestLog?.id ?: 0
        val durationToAdd = min(accumulatedSeconds, (System.currentTimeMillis() / 1000 - bookId).toInt())
        val statisticsDao = (dataSource.local.database as LocalDatabase).appDatabase.readTimeDao()
        val existing = statisticsDao.get(effectiveBookId, bookId)

        // A new row starts both duration fields at durationToAdd.
        if (existing == null) {
            statisticsDao.insert(
                StatisticsEntity(
                    bookId,
                    effectiveBookId,
                    durationToAdd,
                    durationToAdd
                )
            )
        } else {
            // Both totals grow by the same amount; for example, duration 100 and incremental 40
            // plus 30 become 130 and 70.
            statisticsDao.update(
                existing.copy(
                    duration = existing.duration + durationToAdd,
                    incremental_duration = existing.incremental_duration + durationToAdd
                )
            )
        }
    }

    /**
     * The shared cached-chapter-ids entry is dropped only after the server confirms the bookmark,
     * so a failure leaves the cache as it was.
     */
    override fun addBookmark(bookId: Int, chapterId: Int): Completable =
        dataSource.remote.api.service().addBookmark(bookId, chapterId)
            .ignoreElement()
            .compose(CompletableExceptionTransformer())
            .doOnComplete { dataSource.cache.remove(cachedChapterIdsKey) }

    /**
     * Deletes every read-chapter row of the current user, across all books.
     */
    override fun clearReadChapters() {
        val userId = dataSource.currentUserId()
        (dataSource.local.database as LocalDatabase).appDatabase.readChapterDao().deleteByUser(userId)
    }

    /**
     * Removes only the record that matches both this book and the current user.
     */
    override fun deleteBookRecord(bookId: Int) {
        val userId = dataSource.currentUserId()
        (dataSource.local.database as LocalDatabase).appDatabase.bookRecordDao().delete(bookId, userId)
    }
}
