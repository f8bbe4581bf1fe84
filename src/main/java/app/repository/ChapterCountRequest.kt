package app.repository

import androidx.room.util.performBlocking
import app.data.dao.RoomQueryFunction
import app.home.more.DatabaseProvider
import com.elritix.data.database.AppDatabase
import java.util.concurrent.Callable
import loader.loadBook

/**
 * A book request run when subscribed; [kind] picks it: 0 the book itself (v1/book.get, as a Single
 * for CommentListViewModel), 1 the chapters of [bookId] the user has subscribed, from the subscribe
 * table that fetchSubscription fills (BookChaptersViewModel): the whole book, or its chapter ids.
 */
class ChapterCountRequest(private val repository: UserDataRepository, private val bookId: Int, private val kind: Int) : Callable<Any> {

    override fun call(): Any = when (kind) {
        0 -> loadBook(bookId, repository)
        else -> {
            val userId = repository.store.getUserId()
            val dao = ((repository.store.database.target as DatabaseProvider).wrapped as AppDatabase).getSubscribeDao()
            // The subscribe queries take the user first, then the book.
            if (performBlocking(dao.database, true, false, RoomQueryFunction(userId, bookId, 11)) as Boolean) {
                ModelMapper5(19).invoke(true)!!
            } else {
                val ids = performBlocking(dao.database, true, false, RoomQueryFunction(userId, bookId, 13)) as List<*>
                ModelMapper5(20).invoke(ids.map { it as Int }.toIntArray())!!
            }
        }
    }
}
