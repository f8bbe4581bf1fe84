/*
 * Turns each result of a repository call into side effects, picked by caseId. A positive reward
 * fires the optional reward callback. A failure runs write operation 21 on the scope's stored rows
 * and signals "ads" observers, but only when the first row has no positive versionId. A pool
 * config or PoolMap stamps its update time in MMKV under a key holding the scope id; the PoolMap
 * path also rewrites the scope's config rows, keeping their last show times.
 */
package ralsavio

import app.ads.AdsConfigEntity
import ads.pool.RalsaVioConfig
import ads.pool.PoolMap
import androidx.work.impl.model.DbOperation
import callbacks.Callback
import com.tencent.mmkv.MMKV
import functions.Function1
import group.deny.ad.core.database.AppDatabase
import group.deny.ad.core.network.AdConfigModel
import group.deny.ad.core.network.AdRewardModel
import group.deny.highlight.ThemeCheckListener
import io.reactivex.internal.operators.single.n_2
import storage.DaoTask
import app.dispatch.CacheSignals

/**
 * Callback used by RalsaVioRepository; caseId picks the branch: 0 handles a reward result, 1 a
 * failure, 2 a pool-config success, any other value a fresh PoolMap that replaces the cached ad
 * configs.
 */
class RalsaVioUpdateAction(
    val owner: RalsaVioRepository,
    val caseId: Int
) : Function1<Any?, Unit> {

    /**
     * Each branch casts p1 to the type it expects, so a caseId paired with the wrong result type
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                val it = p1 as AdRewardModel
                // A reward of zero or less does nothing, and so does a null reward callback.
                if (it.reward > 0) {
                    (owner.deps.rewardCallback as Callback?)?.invoke()
                }
            }
            1 -> {
                // The throwable is only cast; its content does not affect what happens.
                p1 as Throwable
                val deps = owner.deps
                val cache = deps.adCache as n_2
                val id = deps.scopeId()
                val database = (cache.b as ThemeCheckListener).target as AppDatabase
                val configList = androidx.room.util.performBlocking(
                    database.adConfigDao().db, true, false, DbOperation(id, 20)
                ) as List<AdsConfigEntity>
                if (configList.isNotEmpty()) {
                    val config = configList[0]
                    // Only the first row decides. With versionId 0 the write runs and observers
                    // are signalled; with versionId 3 nothing changes. An empty list does nothing.
                    if (config.versionId <= 0) {
                        androidx.room.util.performBlocking(database.adConfigDao().db, false, true, DbOperation(id, 21))
                        CacheSignals.notifyChanged("ads")
                    }
                }
            }
            2 -> {
                val it = p1 as RalsaVioConfig
                owner.deps.run {
                    val id = scopeId()
                    val time = System.currentTimeMillis()
                    // Only the time is stored; the fetched config itself is not used here.
                    MMKV.h().j(time, "ads_pool_config_update_time:$id")
                }
            }
            else -> {
                val it = p1 as PoolMap
                // The key matches the one read by getConfigUpdateTime, and the time is written
                // before any database work.
                val time = System.currentTimeMillis()
                owner.deps.run {
                    MMKV.h().j(time, "ads_config_update_time:${scopeId()}")
                }

                val cache = owner.deps.adCache as n_2
                val id = owner.deps.scopeId()
                val database = (cache.b as ThemeCheckListener).target as AppDatabase
                // The old rows are read before they are replaced, so their lastShowTime values can
                // be carried over.
                val list = androidx.room.util.performBlocking(
                    database.adConfigDao().db, true, false, DbOperation(id, 20)
                ) as List<AdsConfigEntity>

                // The pools' configurations, in the order the map lists them.
                val flatten = (it.previlegeMap as Map<*, List<AdConfigModel>>).values.flatten()
                val configEntities = flatten.map { ads ->
                    AdsConfigEntity(
                        ads.id,
                        id,
                        ads.platform,
                        ads.page,
                        ads.pageTitle,
                        ads.desc,
                        ads.reward,
                        ads.showNum,
                        ads.interval,
                        0L,
                        ads.totalNum,
                        ads.versionId,
                        ads.pageId,
                        ads.advertisType,
                        ads.nextAdIntervalTime,
                        ads.loopUnit,
                        ads.loopNum,
                        ads.timeReward,
                        ads.ids,
                        ads.ruleId,
                        ads.adLoadRule,
                        ads.mixAdIds
                    )
                }

                // Keep the last show time of pages that were already cached
                configEntities.forEach { newConfig ->
                    val oldConfig = list.firstOrNull { it.page == newConfig.page }
                    // Rows are matched by page, and the first old row with that page wins. A new
                    // page keeps lastShowTime 0.
                    if (oldConfig != null) {
                        newConfig.lastShowTime = oldConfig.lastShowTime
                    }
                }
                // Operation 21 runs first, then the insert, then the signal, so observers of "ads"
                // are notified only after the new rows are written.
                androidx.room.util.performBlocking(database.adConfigDao().db, false, true, DbOperation(id, 21))
                val dao = database.adConfigDao()
                androidx.room.util.performBlocking(dao.db, false, true, DaoTask(10, dao, configEntities))
                CacheSignals.notifyChanged("ads")
            }
        }
    }
}
