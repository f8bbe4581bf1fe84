package app.data.dao

import app.book.entity.UserEntity
import app.repository.ModelMapper
import sqlite.DbConnection

/**
 * Single callable that picks one of three database actions by kind, so the same class can be
 * passed wherever a connection callback is expected.
 */
class ConnectionAction2(
    val owner: PrefsDao,
    val action: UserEntity,
    val kind: Int
) : (DbConnection) -> Unit {

    override fun invoke(connection: DbConnection) {
        when (kind) {
            0 -> owner.lock.insert(connection, action)
            1 -> {
                val database = owner.database
                androidx.room.util.performBlocking(database, false, true, ModelMapper(21))
                // Kind 2 falls to the else branch, so this second pass hands the entity to the
                // owner's lock handler.
                androidx.room.util.performBlocking(database, false, true, ConnectionAction2(owner, action, 2))
            }
            else -> owner.lock.insert(connection, action)
        }
    }
}
