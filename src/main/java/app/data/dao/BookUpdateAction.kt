/*
 * Runs a single SQL update on the book table, binding the constructor values to the placeholders
 * in the order they appear in the statement.
 */
package app.data.dao

import androidx.sqlite.SQLiteConnection
import functions.Function1

// Writes a book's latest chapter fields and copies chapterUpdateTime into chapterLatestUpdate.
class BookUpdateAction(
    val chapterCount: Int,
    val lastChapterId: Int,
    val bookId: Int,
    val lastChapterTitle: String,
    val bookUpdateTime: Long
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        // The copy of chapterUpdateTime reads the value already stored in the row, because the
        // statement never writes chapterUpdateTime itself.
        val stmt = connection.prepare("update `book` set chapterLatestUpdate=chapterUpdateTime, `chapterCount`=?, `lastChapterId`=?, `lastChapterTitle`=?, `bookUpdateTime`=? where bookId=?")
        try {
            stmt.bindLong(1, chapterCount.toLong())
            stmt.bindLong(2, lastChapterId.toLong())
            stmt.bindText(3, lastChapterTitle)
            stmt.bindLong(4, bookUpdateTime)
            // The fifth placeholder is in the where clause, so only rows whose bookId matches are
            // changed.
            stmt.bindLong(5, bookId.toLong())
            stmt.step()
        } finally {
            // Closing in finally releases the statement even when a bind or step throws.
            stmt.close()
        }
    }
}
