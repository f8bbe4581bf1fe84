package storage

import config.AppConfig
import support.Flow

/** The ad module's store: its API and database (AppConfig's), under the current user's scope (the signed-in user's id). */
object StoreHolder {
    @JvmStatic
    val store: Flow
        get() = Flow(AppConfig.adApi, AppConfig.adDatabase, null) { AppConfig.userId() }
}
