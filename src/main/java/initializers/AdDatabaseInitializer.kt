package initializers

import group.deny.ad.core.database.AppDatabase_Impl

/** Builds a part of the ad database lazily, as AppDatabase_Impl pairs them: its config DAO. */
class AdDatabaseInitializer(private val database: AppDatabase_Impl, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = database.adConfigDao()
}
