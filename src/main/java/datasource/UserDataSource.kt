/*
 * Declares what a user data store offers, keyed by book ids or lists of them. It covers shelf
 * edits and their sync list, observing library books, reading-history pages and their cloud save
 * and delete, per-chapter records, and clearing caches for a user id. Several calls return
 * Single<*>, so callers cast the emitted item themselves. Id lists come as IntArray for shelf and
 * book lookups but as string lists for cloud history.
 */
package datasource

import app.model.HistoryOp
import app.model.ShelfOp
import io.reactivex.Single

/** The signed-in user's library data: shelf and its sync, reading history, records and caches (app.repository.UserDataRepository). */
interface UserDataSource {
    fun syncShelf(deletedBookIds: IntArray, favoriteBookIds: IntArray): io.reactivex.internal.operators.completable.d_2
    fun getShelfSyncList(): ArrayList<ShelfOp>
    fun removeFromShelf(bookId: Int)
    fun observeLibraryBook(bookId: Int): io.reactivex.internal.operators.flowable.i0_2
    fun updateBookshelf(bookId: Int)
    fun refreshBookState(bookId: Int)
    fun observeExtendBook(): io.reactivex.internal.operators.flowable.j0_2
    fun clearReadHistory()
    fun fetchSubscription(bookId: Int): Single<*>
    fun getHistorySyncList(): ArrayList<HistoryOp>
    fun fetchHistoryPage(pageSize: Int, page: Int, chapterOnly: Boolean, textOnly: Boolean): Single<*>
    fun saveCloudHistory(bookIds: ArrayList<String>): io.reactivex.internal.operators.single.f_2
    fun deleteCloudHistory(bookIds: ArrayList<String>): io.reactivex.internal.operators.single.f_2
    fun fetchBookRecord(bookId: Int, chapterId: Int): io.reactivex.internal.operators.single.f_2
    fun markChapterRead(bookId: Int, today: String): Int
    fun fetchBooksByIds(bookIds: IntArray, includeDetail: Boolean): Single<*>
    fun clearCaches(userId: Int)
}
