/*
 * Abstract Room database with a single accessor for the ad configuration DAO.
 */
package group.deny.ad.core.database

import androidx.room.RoomDatabase
import dao.AdConfigDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun adConfigDao(): AdConfigDao
}
