package app.repository

import app.home.more.DatabaseProvider
import com.elritix.data.database.AppDatabase
import io.reactivex.Single
import lj.BookApi
import java.util.concurrent.Callable

/**
 * Reports the reading time not yet sent for [date]: the pending seconds of the user's
 * reading_statistic row and of the signed-out row (user 0), as v1/report.reading takes them.
 * fetchBookRecord then sets both rows' pending seconds to 0.
 */
class BookRecordCallable(val repository: UserDataRepository, val userId: Int, val date: Int) : Callable<Single<*>> {
    override fun call(): Single<*> {
        val dao = ((repository.store.database.target as DatabaseProvider).wrapped as AppDatabase).getSearchHistoryDao()
        val pending = (dao.loadBookmark(userId, date)?.pendingTimeSeconds ?: 0) +
            ((if (userId != 0) dao.loadBookmark(0, date) else null)?.pendingTimeSeconds ?: 0)
        return (repository.store.remoteApi.b as BookApi).reportReading(pending)
    }
}
