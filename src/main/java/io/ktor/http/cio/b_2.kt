package io.ktor.http.cio

import ads.pool.AdConfig
import ads.pool.MixAdConfig
import ads.pool.PoolCommonConfig
import ads.pool.PoolConfig
import ads.pool.PoolMap
import ads.pool.RalsaVioConfig
import app.ads.AdsConfigEntity
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent
import group.deny.ad.core.network.AdsConfigsModel
import group.deny.ad.core.network.PoolConfigModel
import group.deny.ad.core.network.RalsaVioConfigModel
import resource.LoadSuccess
import org.json.JSONArray
import resource.Resource

/**
 * The app's one-value mapper, picked by [kind]: 11 (RalsaVioRepository.fetchPoolConfig) turns the
 * ad-pool answer into the pool config (levels 90 high, 60 middle, 30 bottom; network 0 admob,
 * 1 max); 3 (RalsaVioRepository.fetchConfig) keys the ad pages' configs by page; 13
 * (RalsaVioRepository.observeConfig) turns the stored configs into the pages' AdConfigs, their
 * "advertis_id_cfg" ([{"platform": "max"|"admob", "ad_id": ...}]) into the page's own ad units; 24/25 (BookDetailViewModel's book list and
 * comments) wrap a loaded value as a success; 26 (CommentEditDialogFragment) passes a text change
 * only when the text is over the 500-character limit, which the next handler cuts back.
 */
class b_2(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        26 -> ((value as TextViewAfterTextChangeEvent).editable()?.length ?: 0) > 500
        11 -> (value as RalsaVioConfigModel).let { model ->
            RalsaVioConfig(pool(model.high, 90), pool(model.middle, 60), pool(model.low, 30), PoolCommonConfig(model.common.configInterval))
        }
        3 -> PoolMap(LinkedHashMap((value as AdsConfigsModel).ads.values.groupBy { it.page }))
        13 -> (value as List<AdsConfigEntity>).map {
            AdConfig(it.id, it.platform, it.page, it.pageTitle, it.desc, it.reward, it.showNum, it.interval, it.lastShowTime,
                it.totalNum, it.versionId, it.pageId, advertisType = it.advertisType, nextAdIntervalTime = it.nextAdIntervalTime,
                loopUnit = it.loopUnit, loopNum = it.loopNum, timeReward = it.timeReward, ids = null, ruleId = it.ruleId,
                loadRule = it.adLoadRule, mixAdIdList = mixAdIds(it.page, it.mixAdIds))
        }
        24, 25 -> Resource(LoadSuccess, value)
        // Other callers' kinds (17, 23) are theirs to add here.
        else -> throw IllegalArgumentException("mapper kind $kind")
    }

    private fun mixAdIds(page: String, json: String): List<MixAdConfig> {
        val units = if (json.isBlank()) JSONArray() else JSONArray(json)
        return (0 until units.length()).map { units.getJSONObject(it) }
            .map { MixAdConfig(page, if (it.optString("platform") == "admob") 0 else 1, it.optString("ad_id")) }
    }

    private fun pool(models: List<PoolConfigModel>, level: Int): ArrayList<PoolConfig> =
        ArrayList(models.map { PoolConfig(if (it.adNetwork == "admob") 0 else 1, it.weight, level, it.adType, it.adId) })
}
