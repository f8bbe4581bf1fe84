/*
 * Builds a Flowable of the stored popup acts whose popPosition equals type, by wrapping a Room
 * flow over the PopupActEntity table. The flow runs its block when subscribed and again after each
 * invalidation of that table. Each run prepares the query, binds type, reads every row into a new
 * PopupActEntity and closes the statement. A fresh list is emitted each time, and no matching rows
 * yields an empty list.
 */
package app.data.dao

import androidx.sqlite.SQLiteConnection
import app.book.entity.PopupActEntity
import io.reactivex.Flowable
import kotlinx.coroutines.rx2.asFlowable

/**
 * The stored popup acts of the group [type] (their popPosition), read again whenever the
 * PopupActEntity table changes.
 */
fun SettingsDao.observePopupActs(type: Int): Flowable<List<PopupActEntity>> =
    androidx.room.coroutines.createFlow(database, false, arrayOf("PopupActEntity")) { connection: SQLiteConnection ->
        val statement = connection.prepare("select * from PopupActEntity where popPosition = ?")
        try {
            // SQLite parameter indices start at 1, so this fills the single ? in the query.
            statement.bindLong(1, type.toLong())
            // Columns are resolved by name on every read; getColumnIndexOrThrow throws if a name
            // is absent from the result set.
            val column = { name: String -> androidx.room.util.getColumnIndexOrThrow(statement, name) }
            val list = ArrayList<PopupActEntity>()
            while (statement.step()) {
                list.add(
                    PopupActEntity(
                        statement.getLong(column("id")),
                        statement.getLong(column("popPosition")).toInt(),
                        statement.getText(column("title")),
                        statement.getText(column("desc")),
                        statement.getText(column("image")),
                        statement.getText(column("url")),
                        statement.getLong(column("startTime")),
                        statement.getLong(column("endTime")),
                        statement.getText(column("icon")),
                        statement.getText(column("cancelRectF")),
                        statement.getText(column("confirmRectF")),
                        statement.getLong(column("displayTime")),
                    )
                )
            }
            list
        } finally {
            // finally closes the statement even when reading a row throws, so each run releases
            // its prepared statement.
            statement.close()
        }
    }.asFlowable()
