package dao

import androidx.sqlite.SQLiteConnection
import app.data.dao.TagDao

/** Inserts through the DAO's adapter on the connection given: kind 4 one entity, kind 5 a list of them. */
class DaoWriteStatement(val kind: Int, val dao: Any, val entity: Any) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val adapter = (dao as TagDao).lock
        if (kind == 5) adapter.insert(connection, entity as Iterable<Any>) else adapter.insert(connection, entity)
    }
}
