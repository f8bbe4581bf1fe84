package app.repository

import app.data.dao.RoomQueryFunction
import app.home.more.DatabaseProvider
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.BookSubscriptionModel

/**
 * Kind 0 stores the book's subscription reply for the current user: a whole-book purchase
 * replaces the book's rows with one row (chapter 0, entire); otherwise each chapter id is added.
 */
class SubscriptionMapper(val repository: UserDataRepository, val bookId: Int, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val model = p1 as BookSubscriptionModel
        val uid = repository.store.getUserId()
        val database = (repository.store.database.target as DatabaseProvider).wrapped as AppDatabase
        androidx.room.util.performBlocking(database.getSubscribeDao().database, false, true) { connection ->
            val ids = if (model.wholeSubscrpition) {
                RoomQueryFunction(bookId, uid, 10).invoke(connection)
                intArrayOf(0)
            } else model.chapterIds
            connection.prepare("INSERT OR REPLACE INTO `subscribe` (`bookId`,`userId`,`chapterId`,`entire`) VALUES (?,?,?,?)").use { st ->
                for (chapterId in ids) {
                    st.bindLong(1, bookId.toLong())
                    st.bindLong(2, uid.toLong())
                    st.bindLong(3, chapterId.toLong())
                    st.bindLong(4, if (model.wholeSubscrpition) 1L else 0L)
                    st.step()
                    st.reset()
                }
            }
        }
        return Unit
    }
}
