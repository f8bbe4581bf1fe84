/*
 * Reads app-level settings for the current session. Two methods build network requests through the
 * session's remote API. Three read or write values in the session's cache store. The ad-free time
 * key and the VIP rewards time key both include the current user id, so each user keeps separate
 * values.
 */
package app.repository

import lj.BookApi
import app.dispatch.ErrorHandler
import io.reactivex.internal.operators.single.f_2

class AppConfigRepository(@JvmField val store: SessionManager) {

    fun fetchAppVersion(): f_2 {
        val single = (store.remoteApi.b as BookApi).getUpdateVersion()
        val moshiLazy = ErrorHandler.moshi
        val errorHandler = ErrorHandler(1)
        // The request is wrapped twice: first with an ErrorHandler built around another
        // ErrorHandler, then with a FunctionAdapter around ModelMapper4. fetchAppConfig differs
        // only in its codes and in its site id argument.
        val handled = f_2(single, ErrorHandler(errorHandler, 2), 1)
        return f_2(handled, FunctionAdapter(ModelMapper4(16), 22), 2)
    }

    fun fetchAppConfig(): f_2 {
        val remoteApi = store.remoteApi
        val siteId = store.cacheStore.getSiteId()
        val single = (remoteApi.b as BookApi).getAppConfig(siteId)
        val moshiLazy = ErrorHandler.moshi
        val errorHandler = ErrorHandler(1)
        val handled = f_2(single, ErrorHandler(errorHandler, 2), 1)
        return f_2(handled, FunctionAdapter(ModelMapper4(15), 21), 2)
    }

    fun saveVipRewardsTime() {
        store.cacheStore.putLong(System.currentTimeMillis(), "last_got_vip_rewards_time:${store.getUserId()}")
    }

    fun isFirstOpen(): Boolean {
        // Defaults to true while the key has never been written.
        return store.cacheStore.getBoolean("is_first_open", true)
    }

    fun getReaderAdFreeTime(): Long {
        return store.cacheStore.getLong(0, "${store.getUserId()}_reader_ad_free_time")
    }
}
