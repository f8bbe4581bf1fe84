/*
 * Post-processes a value for one book, with kind choosing the step. Kind 0 records the user's
 * subscription rows, and kind 1 stores a catalog and reconciles the neighbour links of cached
 * chapter details. Kind 2 caches a chapter detail or throws the server's error, and any other kind
 * pairs a Book with its shelf record. The user id, database and cache all come from owner's store,
 * and database work goes through Room's performBlocking, which blocks the calling thread until
 * each transaction ends. Kinds 0 and 1 return Unit, kind 2 returns Unit or null, and the last
 * returns a BookAndExtension.
 */
package app.repository

import androidx.room.util.performBlocking
import cache.CacheManager
import com.squareup.moshi.JsonAdapter
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import com.elritix.domain.exception.ResolvedErrorException
import app.data.dao.RoomQueryFunction
import app.data.dao.BookUpdateAction
import dao.DaoWriteStatement
import app.book.entity.BookLibraryEntity
import app.book.entity.SubscribeEntity
import app.dispatch.CacheSignals
import app.util2.DimenUtils
import app.model.Book
import app.model.BookAndExtension
import app.home.more.DatabaseProvider

class PaymentViewModel(
    val owner: UserDataRepository,
    val bookId: Int,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
    when (kind) {

        // Stores the subscription state of the book for the current user
        0 -> {
            val model = p1 as BookSubscriptionModel
            // A signed-out user yields 0, so rows are then written under user 0.
            val userId = owner.store.getUserId()
            val database = (owner.store.database.target as DatabaseProvider).wrapped as AppDatabase
            if (model.wholeSubscrpition) {
                val dao = database.getSubscribeDao()
                // This runs in its own transaction before the single whole-book row (chapter 0,
                // flag true) is written in a second one.
                performBlocking(dao.database, false, true, RoomQueryFunction(bookId, userId, 10))
                val entity = SubscribeEntity(bookId, 0, userId, true)
                performBlocking(dao.database, false, true, DaoWriteStatement(4, dao, entity))
            } else {
                // One row per chapter id, each with the flag false; an empty chapterIds still
                // reaches the write as an empty list.
                val entities = model.chapterIds.map {
                    SubscribeEntity(bookId, it, userId, false)
                }
                val dao = database.getSubscribeDao()
                performBlocking(dao.database, false, true, DaoWriteStatement(5, dao, entities))
            }
        }

        // Saves the catalog and refreshes the neighbour links of cached chapters
        1 -> {
            val model = p1 as SimpleBookCatalogModel
            val cacheManager = owner.store.cacheStore
            // Stored in milliseconds, while the time passed to BookUpdateAction below is in
            // seconds.
            cacheManager.putLong(System.currentTimeMillis(), "last_update_catalog_time_$bookId")
            val first = model.data.firstOrNull()
            val database = (owner.store.database.target as DatabaseProvider).wrapped as AppDatabase
            val chapterDao = database.getCommentLikeDao()
            // An empty catalog passes 0 as the first id and an empty title; model.total is passed
            // as given.
            performBlocking(
                chapterDao.database, false, true,
                BookUpdateAction(
                    model.total, first?.id ?: 0, bookId, first?.title ?: "",
                    System.currentTimeMillis() / 1000
                )
            )

            val manager = cacheManager.cache
            val catalogMmkv = CacheManager.openCatalog(bookId)
            val catalogModelAdapter =
                SimpleBookCatalogModelJsonAdapter(manager.serializer)
            catalogMmkv.k("$bookId", catalogModelAdapter.toJson(model))

            // With no loaded chapter list the loop below does nothing.
            val list = cacheManager.loadChapters(bookId) ?: emptyList()
            val listSize = list.size
            val mmkv = CacheManager.openChapter(bookId)

            val moshi = manager.serializer
            val adapter: JsonAdapter<ChapterDetailModel> = ChapterDetailModelJsonAdapter(moshi)

            // Each chapter with a stored detail is checked in list order. A hash mismatch removes
            // the stale entry; otherwise its neighbour links are rebuilt from list positions.
            // Entries with no JSON, or JSON that parses to null, are left alone.
            for (i in 0 until listSize) {
                val model1 = list[i]
                val id = model1.id
                val json = mmkv.decodeString("$id")
                if (json != null) {
                    val chapterDetailModel = adapter.fromJson(json)
                    if (chapterDetailModel != null) {
                        if (chapterDetailModel.hash != model1.hash) {
                            mmkv.remove("$id")
                        } else {
                            // Example: for ids 10, 11, 12, index 0 gets prev null and next 11, and
                            // index 2 gets prev 11 and next null.
                            val model2 = if (i > 0) list[i - 1] else null
                            val model3 = if (i < list.size - 1) list[i + 1] else null
                            // Only ids are compared, so an entry is rewritten just when a
                            // neighbour changed, e.g. a stored next of 13 for chapter 11 when the
                            // list now has 12.
                            if (chapterDetailModel.prevChapter?.id != model2?.id ||
                                chapterDetailModel.nextChapter?.id != model3?.id
                            ) {
                                // Neighbour details carry only id, title as name, and vip; their
                                // other fields take ChapterDetailModel's defaults.
                                val copy = chapterDetailModel.copy(
                                    prevChapter = if (model2 == null) null else ChapterDetailModel(
                                        id = model2.id,
                                        name = model2.title,
                                        vip = model2.vip
                                    ),
                                    nextChapter = if (model3 == null) null else ChapterDetailModel(
                                        id = model3.id,
                                        name = model3.title,
                                        vip = model3.vip
                                    )
                                )
                                mmkv.k("$id", adapter.toJson(copy))
                            }
                        }
                    }
                }
            }
        }

        // Caches a fetched chapter, or throws the error reported by the server
        2 -> {
            val model = p1 as ChapterDetailNewModel
            val balance = model.balance
            if (model.success == 1) {
                val chapter = model.chapter
                // A successful response without a chapter returns null instead of Unit.
                if (chapter == null) return null
                // On success the balance is saved only for vip chapters (vip 1) and only when the
                // response has one.
                if (chapter.vip == 1 && balance != null) {
                    owner.store.database.saveBalance(
                        balance.coin, balance.premium, balance.dedicatedPremium,
                        balance.premiumNew, balance.userPoints
                    )
                }
                val cache = owner.store.cacheStore
                val moshi = cache.cache.serializer
                val adapter: JsonAdapter<ChapterDetailModel> = ChapterDetailModelJsonAdapter(moshi)
                val mmkv = CacheManager.openChapter(bookId)
                val chapterData = adapter.toJson(chapter)
                mmkv.k("${chapter.id}", chapterData)
                CacheSignals.remove("cached_chapter_ids")
            } else {
                // On failure any returned balance is saved before throwing, so it is kept even
                // though the call fails.
                if (balance != null) {
                    owner.store.database.saveBalance(
                        balance.coin, balance.premium, balance.dedicatedPremium,
                        balance.premiumNew, balance.userPoints
                    )
                }
                throw ResolvedErrorException(model.code, model.desc)
            }
        }

        // Joins the book with its local shelf record, or a default one
        else -> {
            val base = p1 as Book
            val userId = owner.store.getUserId()
            val database = (owner.store.database.target as DatabaseProvider).wrapped as AppDatabase
            val record = database.getShelfOpDao().loadProgress(userId, bookId)
            // With no shelf record for this user and book, a default BookLibraryEntity(bookId) is
            // used, so a BookAndExtension is always returned.
            val entity = record ?: BookLibraryEntity(bookId)
            val extension = DimenUtils.toSectionEntity(entity)
            return BookAndExtension(base, extension)
        }
    }
        return kotlin.Unit
    }
}
