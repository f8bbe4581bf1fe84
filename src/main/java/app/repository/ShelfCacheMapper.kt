/*
 * A single mapping function whose kind picks one of three conversions. Each one reads the
 * AppDatabase from the local source's Holder and writes network data into local storage. Kind 0
 * converts cloud shelf models, and the else branch converts read-log pages. Both turn their items
 * into entities and run a SyncTask through the database, returning the LinkedHashSet that the task
 * was given. Kind 1 merges one BookModel with its stored row and returns the resulting entity.
 */
package app.repository

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.CloudShelfModel
import com.elritix.data.network.model.ReadLogItemModel
import core.Holder
import app.book.entity.CloudShelfEntity
import app.book.entity.ImageEntity
import entity.ReadLogEntity
import local.SyncTask
import mapper.ModelMappers

import java.util.LinkedHashSet

class ShelfCacheMapper(
    private val kind: Int,
    private val store: DatabaseProvider,
) : (Any) -> Any {
    /**
     * Kind 0 expects a List<CloudShelfModel>, kind 1 a BookModel, and any other kind a
     * PaginationModel of ReadLogItemModel. The wrong item type throws ClassCastException.
     */
    override operator fun invoke(item: Any): Any = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val items = item as List<CloudShelfModel>
            val session = store.store
            val localSource = session.local
            val entities = items.map { model ->
                CloudShelfEntity(
                    bookId = model.bookId,
                    favTime = model.favTime,
                    bookName = model.bookName,
                    bookUpdate = model.bookUpdate,
                    lastChapterId = model.lastChapterId,
                    lastChapterTitle = model.lastChapterTitle,
                    bookCover = model.cover?.let { ImageEntity(it.vert) },
                    isGive = model.isGive,
                    newWords = model.bookChapters,
                    updateTip = model.badgeText,
                    tipColor = model.badgeColor,
                )
            }
            val userId = session.getUserId()
            // The returned set holds whatever SyncTask adds to it, in insertion order.
            val resultSet = LinkedHashSet<Any>()
            val database = (localSource.databaseHolder as Holder).value as AppDatabase
            // The same SyncTask class takes 1 here and 0 for read logs.
            val task = SyncTask(localSource, entities, userId, resultSet, 1)
            database.v(androidx.room.h_2(task, 2))
            resultSet
        }
        1 -> {
            val model = item as BookModel
            val localSource = store.store.local
            var entity = ModelMappers.toBookEntity(model)
            val updateTime = entity.updateTime
            val database = (localSource.databaseHolder as Holder).value as AppDatabase
            // The stored row, if any, is looked up by the mapped entity's id.
            val cached = database.bookDao().getBook(entity.id)
            if (cached == null) {
                // syncTime is in seconds: for example, 5,432 ms becomes 5.
                database.bookDao().insert(entity.copy(syncTime = System.currentTimeMillis() / 1000L))
            } else {
                val cachedUpdateTime = cached.updateTime
                // Same update time and same last chapter title means nothing changed: the cached
                // row is stored again with a new sync time and returned.
                if (updateTime == cachedUpdateTime && entity.lastChapterTitle == cached.lastChapterTitle) {
                    entity = cached.copy(syncTime = System.currentTimeMillis() / 1000L)
                    database.bookDao().insert(entity)
                } else {
                    // && binds tighter than ||. The flag is set when the book is newer and its
                    // last chapter id changed, and once it is set on the stored row it stays set.
                    // For example, stored 100 and new 120 with a different chapter id gives true.
                    // The same chapter id keeps the stored flag.
                    val hasUpdate = updateTime > cachedUpdateTime && entity.lastChapterId != cached.lastChapterId || cached.hasUpdate
                    entity = entity.copy(
                        syncTime = System.currentTimeMillis() / 1000L,
                        addedTime = cached.addedTime,
                        hasUpdate = hasUpdate,
                    )
                    database.bookDao().insert(entity)
                }
            }
            entity
        }
        else -> {
            // A data list holding other types fails with ClassCastException while it is being
            // mapped.
            val model = item as PaginationModel<*>
            val provider = store
            val localSource = provider.store.local
            @Suppress("UNCHECKED_CAST")
            val items = model.data as Iterable<ReadLogItemModel>
            val entities = items.map { log ->
                ReadLogEntity(
                    bookId = log.bookId,
                    bookName = log.bookName,
                    chapterId = log.chapterId,
                    chapterTitle = log.chapterTitle,
                    chapterCode = log.chapterCode,
                    position = log.position,
                    readTime = log.readTime,
                    cover = log.bookCover?.let { ImageEntity(it.vert) },
                )
            }
            val userId = provider.store.getUserId()
            val resultSet = LinkedHashSet<Any>()
            val database = (localSource.databaseHolder as Holder).value as AppDatabase
            val task = SyncTask(localSource, entities, userId, resultSet, 0)
            database.v(androidx.room.h_2(task, 2))
            resultSet
        }
    }
}
