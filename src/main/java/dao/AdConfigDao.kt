package dao

import androidx.room.RoomDatabase

/** The ad database's DAO: its queries run on db through the merged operations (DbOperation). */
class AdConfigDao(@JvmField val db: RoomDatabase)
