/*
 * Writes the signed-in user's data into the app's Room database, reached by casting target to
 * DatabaseProvider and its wrapped object to AppDatabase; any other target makes the cast throw.
 * The reading record, the user save and the shelf queue run as blocking Room calls through
 * performBlocking. saveVipOwner and saveBalance instead load the one stored user, change it and
 * save it back through the user DAO.
 */
package group.deny.snsauth

import androidx.work.impl.model.DbOperation
import com.elritix.data.database.AppDatabase
import com.elritix.data.network.model.UserVipOwnerModel
import app.repository.ModelMapper
import app.home.more.DatabaseProvider
import app.data.dao.ConnectionAction2
import app.book.entity.HistoryEntity
import app.book.entity.UserEntity

// The local store's writes for the signed-in user (user row, balance, VIP state, history and shelf
// queues); `target` holds the DatabaseProvider wrapping the app's database.
public open class UserStore(

    public val target: Any?,

    ) {

    /**
     * Saves a reading position as a new HistoryEntity whose first field is null, written as a
     * writable transaction on the history DAO's database.
     */
    public open fun updateRecord(bookId: Int, chapterId: Int, position: Int, time: Int) {
        val historyOpDao = ((target as DatabaseProvider).wrapped as AppDatabase).getHistoryOpDao()
        val entity = HistoryEntity(null, bookId, chapterId, position, time)
        androidx.room.util.performBlocking(historyOpDao.database, false, true, androidx.activity.compose.c_2(28, historyOpDao, entity))
    }

    public open fun saveUser(user: UserEntity) {
        val appDatabase = ((target as DatabaseProvider).wrapped as AppDatabase)
        val userDao = appDatabase.getUserDao()
        // The user row is written first; the five operations after it, keyed by the user's uid or
        // taking no id, run in the order shown, each in its own transaction rather than one shared
        // one.
        androidx.room.util.performBlocking(userDao.database, false, true, ConnectionAction2(userDao, user, 1))
        val userId = user.uid
        androidx.room.util.performBlocking(appDatabase.getShelfOpDao().database, false, true, DbOperation(userId, 5))
        androidx.room.util.performBlocking(appDatabase.getShelfOpDao().database, false, true, ModelMapper(15))
        androidx.room.util.performBlocking(appDatabase.getShelfOpDao().database, false, true, DbOperation(userId, 15))
        androidx.room.util.performBlocking(appDatabase.getAdsConfigDao().database, false, true, DbOperation(userId, 6))
        androidx.room.util.performBlocking(appDatabase.getHistoryOpDao().database, false, true, DbOperation(userId, 11))
    }

    public open fun saveVipOwner(userVipOwner: UserVipOwnerModel) {
        val userDao = ((target as DatabaseProvider).wrapped as AppDatabase).getUserDao()
        val user = userDao.loadSettings()
        // Nothing is written when no user is stored; the same holds for saveBalance.
        if (user != null) {
            // copy keeps every other field of the stored user, and vipState is then set on the
            // copy, so only these two values change.
            val updated = user.copy(vipExpiredTime = userVipOwner.expiryTime)
            updated.vipState = userVipOwner.opening
            userDao.saveSettings(updated)
        }
    }

    public open fun saveBalance(coin: Int, premium: Int, dedicatedPremium: Int, premiumNew: Int, userPoints: Int) {
        val userDao = ((target as DatabaseProvider).wrapped as AppDatabase).getUserDao()
        val user = userDao.loadSettings()
        if (user != null) {
            // All five balances are replaced together, so a caller must pass every current value,
            // not only the changed ones.
            user.coin = coin
            user.premium = premium
            user.dedicatedPremium = dedicatedPremium
            user.premiumNew = premiumNew
            user.userPoints = userPoints
            userDao.saveSettings(user)
        }
    }

    /** Queues a shelf change of [bookId] for upload under [uid]; op 0 adds the book, 1 removes it. */
    public open fun enqueue(uid: Int, bookId: Int, op: Int) {
        val database = (target as DatabaseProvider).wrapped as AppDatabase
        androidx.room.util.performBlocking(database, false, true) { connection: androidx.sqlite.SQLiteConnection ->
            connection.prepare("insert into `shelf_op` (`bookId`, `uid`, `op`) values (?, ?, ?)").use { st ->
                st.bindLong(1, bookId.toLong())
                // Bind indexes start at 1 and follow the column order bookId, uid, op, so uid
                // binds second although it is the method's first parameter.
                st.bindLong(2, uid.toLong())
                st.bindLong(3, op.toLong())
                // step runs the insert once; use closes the statement even when binding or
                // stepping throws.
                st.step()
            }
        }
    }
}
