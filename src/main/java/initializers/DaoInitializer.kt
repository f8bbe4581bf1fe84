/*
 * A Kotlin function object that, when invoked, builds one DAO over the given database, chosen by
 * its fixed index. Each invoke constructs a new instance, so a caller that wants one DAO shared
 * must keep the result itself.
 */
package initializers

import app.data.dao.BookObserver
import app.data.dao.BookmarkDao
import app.data.dao.BookmarkQuery
import app.data.dao.ChapterDao
import app.data.dao.HistoryDao
import app.data.dao.NoteDao
import app.data.dao.PrefsDao
import app.data.dao.ProgressDao
import app.data.dao.QueueDao
import app.data.dao.SettingsDao
import app.data.dao.ShelfDao
import app.data.dao.StatsDao
import app.data.dao.TagDao
import com.elritix.data.database.AppDatabase_Impl

/** Builds the DAO of the app database that index stands for, in the order AppDatabase_Impl pairs them with its getters. */
class DaoInitializer(private val database: AppDatabase_Impl, private val index: Int) : () -> Any? {
    /**
     * Index 12 and any index outside 0 to 11, negatives included, fall through to TagDao; index
     * 13, for example, yields a TagDao rather than an error.
     */
    override fun invoke(): Any? = when (index) {
        0 -> PrefsDao(database)
        1 -> HistoryDao(database)
        2 -> NoteDao(database)
        3 -> BookmarkQuery(database)
        4 -> QueueDao(database)
        5 -> ShelfDao(database)
        6 -> BookObserver(database)
        7 -> SettingsDao(database)
        8 -> StatsDao(database)
        9 -> BookmarkDao(database)
        10 -> ChapterDao(database)
        11 -> ProgressDao(database)
        else -> TagDao(database)
    }
}
