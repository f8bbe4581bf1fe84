package books

import app.home.more.DatabaseProvider
import app.repository.UserDataRepository
import app.util2.DimenUtils
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookModel

/**
 * Kind 1 is the batch reply's doOnSuccess: the books are stored in the book table (one row per
 * book, replacing an older row of that id) before they are mapped for the caller.
 */
class BookDetailFetcher(val repository: UserDataRepository, val includeDetail: Boolean, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val books = (p1 as List<BookModel>).map { DimenUtils.toBookEntity(it) }
        val database = (repository.store.database.target as DatabaseProvider).wrapped as AppDatabase
        val dao = database.getCommentLikeDao()
        androidx.room.util.performBlocking(dao.database, false, true) { connection ->
            dao.lock.insert(connection, books)
        }
        return Unit
    }
}
