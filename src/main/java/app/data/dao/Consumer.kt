package app.data.dao

import androidx.room.RoomDatabase

/** One of the app database's DAOs that Room registers (AppDatabase_Impl); nothing queries through it. */
class Consumer(@JvmField val database: RoomDatabase)
