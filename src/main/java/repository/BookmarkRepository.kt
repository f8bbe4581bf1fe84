package repository

import app.data.dao.RoomQueryFunction
import app.home.more.DatabaseProvider
import app.repository.AppDataStore
import com.elritix.data.database.AppDatabase
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/** The reader's bookmarks, read from the user's store's bookmark table; [kind] only picks the construction. */
class BookmarkRepository(@JvmField val store: AppDataStore, kind: Int) {

    /** The bookmarks of [bookId] set by [userId], newest first; again each time the table changes. */
    fun observeBookmarks(bookId: Int, userId: Int): Flowable<Any> {
        val roomDb = ((store.database.target as DatabaseProvider).wrapped as AppDatabase).getShelfOpDao().database
        val query = androidx.room.coroutines.createFlow(roomDb, false, arrayOf("bookmark"), RoomQueryFunction(bookId, userId, 4))
        val flow = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.FilterNotNullFlow(query, 3)
        val source = kotlinx.coroutines.rx2.d_2(roomDb.getQueryContext(), flow)
        // The rows come as BookmarkEntity: ModelMapper5 case 24 makes them the reader's Bookmarks (id kept).
        return io.reactivex.internal.operators.observable.e_2(source, 0).h(BackpressureStrategy.LATEST).map { app.repository.ModelMapper5(24).invoke(it)!! }
    }
}
