/*
 * Writes a ChapterEntity on the given SQLiteConnection: kind 0 uses the query's lock insert, any
 * other kind its mapper handle.
 */
package app.data.dao

import androidx.sqlite.SQLiteConnection
import app.book.entity.ChapterEntity

class ConnectionAction(
    val dao: BookmarkQuery,
    val entity: ChapterEntity,
    val kind: Int
) : Function1<SQLiteConnection, Unit> {
    override fun invoke(connection: SQLiteConnection) {
        when (kind) {
            0 -> dao.lock.insert(connection, entity)
            else -> dao.mapper.handle(connection, entity)
        }
    }
}
