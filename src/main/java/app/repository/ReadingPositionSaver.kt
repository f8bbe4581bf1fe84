/*
 * Runs as an Action that saves the reading position for one book. It loads the current user's
 * shelf row for the book, then writes a new or updated row with the position and a timestamp in
 * seconds. Finally it records the read through updateRecord.
 */
package app.repository

import app.book.entity.BookLibraryEntity
import app.func.IoTask
import app.home.more.DatabaseProvider
import com.elritix.data.database.AppDatabase

class ReadingPositionSaver(
    val databaseOps: UserDataRepository,
    val bookId: Int,
    val chapterId: Int,
    val chapterTitle: String,
    val chapterPosition: Int,
    val indexPosition: Int
) : IoTask, io.reactivex.functions.Action {
    override fun run() {
        val session = databaseOps.store
        val db = session.database
        // The local names are crossed, but each value goes back into the entity field of its own
        // name, so chapterPosition and indexPosition are stored as given.
        val indexPos = chapterPosition
        val chapterPos = indexPosition
        val title = chapterTitle
        val uid = session.getUserId()
        val dao = ((db.target as DatabaseProvider).wrapped as AppDatabase).getShelfOpDao()
        // uid comes from the session, so both the lookup and any new row belong to the current
        // session user.
        val existing = dao.loadProgress(uid, bookId)
        if (existing != null) {
            // Keep the shelf state of the existing entry, only the reading position changes
            dao.saveProgress(
                BookLibraryEntity(
                    bookId = existing.bookId,
                    chapterId = chapterId,
                    chapterPosition = indexPos,
                    indexPosition = chapterPos,
                    chapterTitle = title,
                    readTime = System.currentTimeMillis() / 1000,
                    favorite = existing.favorite,
                    autoSubscribe = existing.autoSubscribe,
                    favTime = existing.favTime,
                    isGive = existing.isGive,
                    uid = existing.uid,
                    badgeText = existing.badgeText,
                    badgeColor = existing.badgeColor
                )
            )
        } else {
            // A new row sets only the book, chapter, positions, title, time and uid; every other
            // field keeps the entity default.
            dao.saveProgress(
                BookLibraryEntity(
                    bookId = bookId,
                    chapterId = chapterId,
                    chapterPosition = indexPos,
                    indexPosition = chapterPos,
                    chapterTitle = title,
                    readTime = System.currentTimeMillis() / 1000,
                    uid = uid
                )
            )
        }
        // Runs after either save, using seconds since the epoch, e.g. 1,700,000,000,500 ms becomes
        // 1,700,000,000, narrowed to Int.
        db.updateRecord(uid, bookId, chapterId, (System.currentTimeMillis() / 1000).toInt())
    }
}
