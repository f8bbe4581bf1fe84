package app.repository

import lj.BookApi
import app.function.Mapper
import app.mapper.EntityMappers
import app.storage.DatabaseHolder
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.request.BookBatchModel

/**
 * Mode 0 requests the books with the given ids in one batch; any other mode
 * stores the given books in the local cache and updates the database for the current user.
 */
class BookBatchMapper(
    @JvmField val closer: Int,
    @JvmField val sessionId: RemoteWriteSession,
) : Mapper {
    override fun invoke(o: Any?): Any? {
        val list = o as List<*>
        // Mode 0 returns the batch request; any other mode returns Unit once the writes are
        // queued.
        return when (this.closer) {
            0 -> {
                val remote = sessionId.store.remote
                // The ids go to the request as a primitive array, and the flag is always true.
                val ids = (list as List<Int>).toIntArray()
                (remote.b as BookApi).getBooksBatch(BookBatchModel(ids, true))
            }
            else -> {
                val store = sessionId.store
                val cache = store.remoteCache
                val books = list as List<BookModel>
                // The books are written to the local cache before the database task is queued, so
                // the cache is filled even if that task fails.
                cache.t(books.map { EntityMappers.toBookEntity(it) }, true)
                val bookshelfCache = store.remoteCache
                // Only the ids go to the database task; the rest of each book is taken from the
                // cache entities above.
                val ids = books.map { it.id }
                val userId = store.getUserId()
                val database: AppDatabase = (bookshelfCache.b as DatabaseHolder).database as AppDatabase
                val task = androidx.activity.n_2(ids, bookshelfCache, userId, 10)
                // The database work runs through the database object instead of on the calling
                // thread's direct path.
                database.v(androidx.room.h_2(task, 2))
                Unit
            }
        }
    }
}
