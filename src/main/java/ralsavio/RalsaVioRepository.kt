package ralsavio

import adapi.AdApiService
import app.ads.AdShowUpdater
import group.deny.ad.core.database.AppDatabase
import app.repository.FunctionAdapter
import com.tencent.mmkv.MMKV
import group.deny.highlight.ThemeCheckListener
import io.reactivex.internal.operators.flowable.j0_2
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.f_2
import io.reactivex.internal.operators.single.n_2
import queries.QueryTask
import support.Flow
import app.dispatch.CacheSignals

class RalsaVioRepository(val deps: Flow = Flow()) {

    fun fetchPoolConfig(): e_2 {
        val request = ((deps.apiProvider as ThemeCheckListener).target as AdApiService).getPoolConfig()
        // Maps the raw response, then the success step records the pool-config update time.
        val mapper = io.ktor.http.cio.b_2(11)
        val mapFunction = FunctionAdapter(mapper, 16)
        val mappedCall = f_2(request, mapFunction, 2)
        val onSuccess = RalsaVioUpdateAction(this, 2)
        val successConsumer = FunctionAdapter(onSuccess, 17)
        return e_2(mappedCall, successConsumer, 1)
    }

    /**
     * Fetches the ad pages' configs; the success step stores them for this scope (and its update
     * time), a failure clears stored configs that no versioned fetch gave.
     */
    fun fetchConfig(): e_2 {
        val request = ((deps.apiProvider as ThemeCheckListener).target as AdApiService).getAdsConfig()
        val mappedCall = f_2(request, FunctionAdapter(io.ktor.http.cio.b_2(3), 18), 2)
        val stored = e_2(mappedCall, FunctionAdapter(RalsaVioUpdateAction(this, 3), 17), 1)
        return e_2(stored, FunctionAdapter(RalsaVioUpdateAction(this, 1), 17), 0)
    }

    fun observeConfig(): j0_2 {
        val cache = deps.adCache as n_2
        // The query re-runs whenever the "ads" key is notified, which the update action does after
        // each table change.
        val query = com.unity3d.ads.core.data.datasource.SwitchingProvider(this, 22)
        val source = CacheSignals.observe("ads", QueryTask(13, cache, query))
        val mapper = io.ktor.http.cio.b_2(13)
        val mapFunction = FunctionAdapter(mapper, 20)
        return j0_2(source, mapFunction, 1)
    }

    fun getConfigUpdateTime(): Long {
        // Returns 0 when no config update has been stored for this scope.
        return MMKV.h().e(0L, "ads_config_update_time:${deps.scopeId()}")
    }

    /**
     * Records a show of the page in its stored config: num -1 takes one from the shows left (and
     * sets the show time), otherwise only the last show time is set.
     */
    fun updateShowNumOrTime(page: String, num: Int = 0, time: Long = System.currentTimeMillis()) {
        val cache = deps.adCache as n_2
        val database = (cache.b as ThemeCheckListener).target as AppDatabase
        androidx.room.util.performBlocking(
            database.adConfigDao().db, false, true,
            AdShowUpdater(deps.scopeId(), if (num < 0) 0 else 1, time, page),
        )
    }
}
