/*
 * Packages one storage or search action as an IoTask, with kind choosing the action and fixing
 * what target and argument must be. Kinds 0, 3 and 4 each write one row (a popup, a bookmark or a
 * search keyword) through Room's performBlocking on the AppDatabase unwrapped from a
 * DatabaseProvider. Kind 1 rewrites the stored user's nick, and kind 2 updates history one id at a
 * time. Kind 5 and every other kind pass a trimmed keyword to a search view model. A target or
 * argument of the wrong type throws ClassCastException inside run.
 */
package app.repository

import androidx.room.util.performBlocking
import app.func.IoTask
import app.model.Bookmark
import app.model.PopupAct
import app.book.entity.PopupActEntity
import app.data.dao.PopupActInsert
import app.data.dao.RoomQueryFunction
import app.home.more.DatabaseProvider
import com.elritix.data.database.AppDatabase
import net.lorrefen.freenovel.app.search.SearchViewModel
import net.lorrefen.freenovel.app.search.SearchViewModel2
import net.lorrefen.freenovel.app.search.SearchViewModel3
import net.lorrefen.freenovel.app.history.HistoryViewModel
import net.lorrefen.freenovel.app.reader.new_refactor.ReaderChapterViewModel
import app.book.entity.BookmarkEntity
import kotlin.text.trim

// Runs one of several storage tasks, picked by kind, on target and argument.
class StoreTask(
    val kind: Int,
    val target: Any,
    val argument: Any
) : IoTask {

    /**
     * The work runs on whatever thread calls run. The database branches block that thread until
     * performBlocking returns.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val repository = target as UserDataRepository
                val popup = argument as PopupAct
                val local = repository.store.database
                // The two rect fields are stored as "|"-separated text (as ModelMapper2 case 1
                // reads them back), taken from the popup's arrays at this moment.
                val entity = PopupActEntity(
                    popup.id.toLong(),
                    popup.popPosition,
                    popup.title,
                    popup.desc,
                    popup.image,
                    popup.url,
                    popup.startTime,
                    popup.endTime,
                    popup.icon,
                    popup.cancelRectF.joinToString("|"),
                    popup.confirmRectF.joinToString("|"),
                    popup.displayTime
                )
                // The database holder is unwrapped twice to reach AppDatabase. The insert then
                // runs with isReadOnly false and inTransaction true, meaning a write transaction.
                val dao = ((local.target as DatabaseProvider).wrapped as AppDatabase).getPopupActDao()
                performBlocking(dao.database, false, true, PopupActInsert(dao, entity))
            }

            1 -> {
                val repository = target as UserRepository
                val nick = argument as String
                val local = repository.store.database
                val dao = ((local.target as DatabaseProvider).wrapped as AppDatabase).getUserDao()
                // If no user row is stored, the new nick is silently dropped. Only an existing row
                // is read, changed and saved back.
                val user = dao.loadSettings()
                if (user != null) {
                    user.nick = nick
                    dao.saveSettings(user)
                }
            }

            2 -> {
                // This cast to Set<Number> is unchecked. Each element is narrowed with toInt, so,
                // for example, a Long of 4294967297 becomes 1.
                val ids = target as Set<Number>
                val history = argument as HistoryViewModel
                ids.forEach { raw ->
                    val id = raw.toInt()
                    val sessionManager = history.component.store
                    val local = sessionManager.database
                    // The session manager and user id are looked up again for every id inside the
                    // loop, not once for the whole set.
                    val userId = sessionManager.getUserId()
                    // The history row is queued first and the blocking query runs after it, one
                    // id at a time; an empty set does nothing.
                    local.updateRecord(userId, id, -1, -1)
                    // RoomQueryFunction is given selector 2 along with the same id and user id
                    // just passed to updateRecord.
                    performBlocking(
                        (local.target as DatabaseProvider).wrapped as AppDatabase,
                        false,
                        true,
                        RoomQueryFunction(id, userId, 2)
                    )
                }
            }

            3 -> {
                val viewModel = target as ReaderChapterViewModel
                val bookmark = argument as Bookmark
                val local = viewModel.progressStore.store.database
                val entity = BookmarkEntity(
                    bookmark.bookId,
                    bookmark.chapterId,
                    bookmark.chapterPosition,
                    bookmark.indexPosition,
                    bookmark.chapterTitle,
                    bookmark.markDesc,
                    bookmark.createTime,
                    bookmark.userId
                )
                val dao = ((local.target as DatabaseProvider).wrapped as AppDatabase).getBookmarkDao()
                // The bookmark insert uses the same write-transaction flags as the popup branch in
                // kind 0.
                performBlocking(dao.database, false, true, androidx.activity.compose.c_2(27, dao, entity))
            }

            4 -> {
                val viewModel = target as SearchViewModel3
                val keyword = argument as String
                // This branch reaches the database directly from the view model's repository
                // instead of through a DAO.
                val database = (viewModel.repository.store.database.target as DatabaseProvider).wrapped as AppDatabase
                // The keyword is kept as the newest search_history row (the hint page lists them by id desc).
                performBlocking(database, false, true) { conn: db.DbConnection ->
                    conn.prepare("insert into `search_history` (`keyword`) values (?)").use { it.bindText(1, keyword); it.step() }
                }
            }

            5 -> {
                val viewModel = target as SearchViewModel
                val keyword = argument as String
                // Trimming means leading and trailing whitespace never reaches search. The second
                // argument is always null.
                viewModel.search(keyword.trim(), null)
            }

            else -> {
                // Every kind outside 0 to 5 lands here, so an unknown kind is treated as a
                // SearchViewModel2 search.
                val viewModel = target as SearchViewModel2
                val keyword = argument as String
                viewModel.search(keyword.trim())
            }
        }
    }
}
