/*
 * Keeps one AdPool of loaded ads, picks the best candidate for each ad type and pool level, and
 * asks platform loaders to fetch more. checkAndCacheAds turns the high, middle and low lists of
 * the config table into MixAdConfig requests. Each request goes through cacheAd to the AdMob or
 * AppLovin loader found in MixAdManager.pendingPoolAds. Ads are read through getAdsFromPool on the
 * mixed path, or through consumeAdvancedFromPool, which removes the ad and refills the page when
 * hasNoValidAd reports it empty. Entries whose adItem.isAvailable() is false are pruned from
 * poolItems before each lookup.
 */
package group.mix.ad.manager

import ads.pool.AdConfig
import app.cache.LoadState
import java.util.concurrent.ConcurrentHashMap
import ads.pool.RalsaVioConfig
import ads.pool.MixAdConfig
import adutil.isRewardedAdType
import android.os.SystemClock
import app.ralsavio.RalsaVioItem
import app.ralsavio.CachedAd
import app.cache.FreshCheck
import app.cache.SingleCache
import group.mix.ad.loader.admob.AdMobAdLoader
import group.mix.ad.manager.MixAdConsumeCoordinator.ConsumeSource
import java.util.Locale
import kotlin.jvm.internal.Ref
import ads2.AppLovinAdLoader

// 调试日志入口，当前不输出任何内容
internal fun adLog(msg: String) {
}

/**
 * Manages the ad cache pools, picks ads from them and triggers loads to replenish them.
 */
class AdCacheManager(
    val needCacheAfterUsed: List<String>,
    loaderListProvider: () -> Any?,
    val configProvider: (pageId: String) -> Any?,
    val loaderProvider: (String) -> Any?,
    val cacheLookup: (String) -> Any?,
    val flagProvider: (String) -> Any?,
    val configTableProvider: () -> Any?,
    mixConfigProvider: () -> Any?,
    val clearCallback: () -> Any?
) {
    /**
     * The only pool this manager reads and changes. poolItems holds the level-tagged entries
     * scanned by checkAndCacheAds and getAdsFromPool. cachedAds is keyed by pool id and is where
     * consumeAdvancedFromPool removes spent ads.
     */
    val pool = AdPool()

    // 预加载缓存广告入口
    fun cacheAd(mixAdConfig: MixAdConfig) {
        // Built only for the log line below.
        val level = "PoolLevel(value=${mixAdConfig.poolLevel})"
        val adType = mixAdConfig.adType
        val mixAdType = mixAdConfig.weight
        val adId = mixAdConfig.adId
        adLog("\u5f00\u59cb\u7f13\u5b58\u5e7f\u544a\u6c60\u5e7f\u544a\uff1a" + level + ", " + adType + ", " + mixAdType + "," + adId)
        // Platform 0 goes to the AdMob loader and 1 to AppLovin. Any other platform, or a loader
        // class absent from pendingPoolAds, gives null, and the request is dropped without notice.
        val loader = getLoaderByType(mixAdConfig.platform)
        loader?.notifyAdState(mixAdConfig.page, mixAdConfig)
    }


    // 定向单页加载触发 广告池没有广告的时候才需要补位
    fun cacheAdsForPage(pageId: String) {
        if (hasNoValidAd(pageId)) {
            // A page with no config, or a config without mixAdIdList, ends the refill without any
            // request.
            val targetConfig = configProvider(pageId) as AdConfig? ?: return
            val items: List<MixAdConfig> = targetConfig.mixAdIdList ?: return
            items.forEach { item ->
                val loader = getLoaderByType(item.platform)
                adLog("\u5f00\u59cb\u7f13\u5b58\u57fa\u7840\u914d\u7f6e\u5e7f\u544a\uff1a" + item.page + ", " + item.adId)
                // The requested pageId is passed as the page, not item.page.
                loader?.notifyAdState(pageId, item)
            }
        }
    }

    /**
     * A null specificAdType checks every type, and "unknown" returns before anything is touched.
     * Low-level entries are used only on the app-open path.
     */
    fun checkAndCacheAds(specificAdType: String?, isAppOpen: Boolean) {
        adLog(
            "\u5f00\u59cb\u68c0\u67e5\u5e7f\u544a\u6c60\u5e7f\u544a\u7f13\u5b58, \u52a0\u8f7d\u7c7b\u578b\u4e3a:"
                + (specificAdType ?: "\u7a7a, \u5168\u90e8\u7c7b\u578b\u90fd\u68c0\u67e5")
        )
        if (specificAdType == "unknown") return
        pool.poolItems.removeAll { !it.adItem.isAvailable() }
        // Without a config table nothing is requested, though the pruning above has already run.
        val configTable = configTableProvider.invoke() as RalsaVioConfig? ?: return
        val highCache = configTable.high
        val middleCache = configTable.middle
        if (isAppOpen) {
            val middleOpens = middleCache.filter { it.adType == "appopen" }
            val lowOpens = configTable.low.filter { it.adType == "appopen" }
            // Requests go out in the order high, low, middle. App-open entries are requested
            // without checking the pool or the load cache.
            val openTypes = (lowOpens + middleOpens)
            (highCache.filter { it.adType == "appopen" } + openTypes).forEach { item ->
                val poolType = when (item.poolLevel) {
                    30 -> "pool_bottom"
                    60 -> "pool_middle"
                    90 -> "pool_high"
                    else -> ""
                }
                cacheAd(
                    MixAdConfig(
                        item.adNetwork,
                        item.poolLevel,
                        poolType,
                        item.adType,
                        item.adId,
                        item.weight
                    )
                )
            }
        }
        // On the app-open path, specificAdType is ignored and every non-appopen entry qualifies.
        // Otherwise null matches all, and a given type must equal adType exactly, so "banner"
        // keeps only entries typed "banner".
        val relevantMiddle = middleCache.filter {
            if (isAppOpen) it.adType != "appopen"
            else specificAdType == null || it.adType == specificAdType
        }
        val relevantHigh = highCache.filter {
            if (isAppOpen) it.adType != "appopen"
            else specificAdType == null || it.adType == specificAdType
        }
        (relevantHigh + relevantMiddle).forEach { item ->
            pool.poolItems.removeAll { !it.adItem.isAvailable() }
            // Works on a snapshot and matches by adId alone, so an id held at any level counts as
            // present.
            val inPool = pool.poolItems.toList()
                .find { it.adItem.adId == item.adId }
            // 记录该广告 id 的加载时间，返回是否仍在有效期内
            val cache = SingleCache.cache
            val now = SystemClock.elapsedRealtime()
            // The BooleanRef lets the FreshCheck function hand its answer back out of the compute
            // call. ConcurrentHashMap.compute runs it atomically for this adId.
            val claimed = Ref.BooleanRef()
            (cache.b as ConcurrentHashMap<String, LoadState>).compute(item.adId, FreshCheck(now, cache, claimed)::invoke)
            val inCache = claimed.element
            // A load is requested only when the id is neither in the pool nor reported by
            // FreshCheck.
            if (inPool == null && !inCache) {
                val poolType = when (item.poolLevel) {
                    30 -> "pool_bottom"
                    60 -> "pool_middle"
                    90 -> "pool_high"
                    else -> ""
                }
                cacheAd(
                    MixAdConfig(
                        item.adNetwork,
                        item.poolLevel,
                        poolType,
                        item.adType,
                        item.adId,
                        item.weight
                    )
                )
            }
        }
    }

    // 核心检测逻辑：判断目标分类池子内 是否没有可用广告
    fun hasNoValidAd(pageId: String): Boolean {
        // All rewarded page ids share the "RewardsPopup" pool.
        val resolvedPoolId = if (pageId.isRewardedAdType()) "RewardsPopup" else pageId
        val count = pool.getCachedAds(resolvedPoolId).count { it.isAvailable() }
        // Invoked on every check, whatever the result.
        clearCallback.invoke()
        // Only ads whose isAvailable() is true are counted, so a pool holding only unavailable ads
        // also reports true.
        val noValid = count < 1
        return noValid
    }

    // 从广告池移除已消费的广告，必要时回补
    fun consumeAdvancedFromPool(
        page: String,
        candidate: ConsumeCandidate,
        forceRefill: Boolean
    ): CachedAd {
        // candidate.cachePage takes priority over page. Without it, the same rewarded mapping as
        // hasNoValidAd applies.
        val poolId = candidate.cachePage ?: if (page.isRewardedAdType()) "RewardsPopup" else page
        val item = candidate.adItem
        // A pool id with no list is skipped by the safe call.
        pool.cachedAds[poolId]?.remove(item)
        // A refill needs either forceRefill or a pool listed in needCacheAfterUsed, and also an
        // empty pool. For example, consuming the last available ad of a listed page triggers
        // cacheAdsForPage for it, which runs hasNoValidAd a second time.
        if ((forceRefill || poolId in needCacheAfterUsed) && hasNoValidAd(poolId)) {
            cacheAdsForPage(poolId)
        }
        adLog(
            "\u5f53\u524d\u6d88\u8017\u5e7f\u544a\uff1a\u5e7f\u544a\u4f4d\u7f6e: " + page
                + ", \u6765\u6e90\uff1a\u57fa\u7840\u914d\u7f6e\uff0c\u5e7f\u544aid: " + item.adId
        )
        // The consumed ad is returned whether or not a refill was started.
        return item
    }

    // 混出路径获取可用广告
    fun getAdsFromPool(
        adTypes: List<String>,
        hasPageAd: Boolean,
        poolType: Int
    ): ArrayList<ConsumeCandidate> {
        // Holds at most one candidate per entry of adTypes. A type listed twice yields the same
        // chosen entry twice.
        val slotList = ArrayList<ConsumeCandidate>()
        adTypes.forEach { adType ->
            val source = when (poolType) {
                30 -> ConsumeSource.POOL_LOW
                90 -> ConsumeSource.POOL_HIGH
                else -> return@forEach
            }
            pool.poolItems.removeAll { !it.adItem.isAvailable() }
            // With a page ad the scan runs even over an empty pool. Without one, an empty pool
            // skips the type.
            if (!hasPageAd) {
                pool.poolItems.removeAll { !it.adItem.isAvailable() }
                if (pool.poolItems.toList().isEmpty()) return@forEach
            }
            adLog(
                "\u5e7f\u544a\u6c60\u83b7\u53d6\u5e7f\u544a, \u7c7b\u578b:" + adType
                    + "\uff0c\u5e7f\u544a\u6c60\u7b49\u7ea7:" + "PoolLevel(value=${poolType})"
            )
            // 同级别池中按价格优先、权重次之选出最优广告
            var best: RalsaVioItem? = null
            // The type is matched ignoring case, and equal price and weight keep the earlier
            // entry. For example, prices and weights 0.5/1, 0.5/3 and 0.4/9 choose the 0.5/3
            // entry.
            for (item in pool.poolItems.filter { it.poolLevel == poolType }) {
                val current = best
                if (item.adType.equals(adType, true)
                    && (current == null || item.getPrice() > current.getPrice()
                            || item.getPrice() == current.getPrice() && item.weight > current.weight)
                ) {
                    best = item
                }
            }
            val chosen = best
            // The chosen entry is checked again so that an ad that became unavailable is not
            // offered.
            if (chosen == null || !chosen.adItem.isAvailable()) return@forEach
            val cachedAd = chosen.adItem
            adLog(
                "\u5e7f\u544a\u6c60\u83b7\u53d6\u5e7f\u544a\u7c7b\u578b\u6210\u529f:" + adType
                    + ",\u5e7f\u544a\u83b7\u53d6\u6210\u529f\uff0c\u5e7f\u544a\u6c60\uff1a" + "PoolLevel(value=${chosen.poolLevel})"
                    + ", \u4ef7\u683c\uff1a" + chosen.getPrice()
                    + ", \u6743\u91cd\uff1a" + chosen.weight
                    + ", \u72b6\u6001\uff1a" + cachedAd.loadingState
            )
            // The chosen entry stays in pool.poolItems. This method only reports it.
            slotList.add(
                ConsumeCandidate(
                    source = source,
                    adType = chosen.adType,
                    adItem = cachedAd,
                    poolItem = chosen
                )
            )
        }
        return slotList
    }

    /**
     * Returns the first instance of the matching loader class.
     */
    fun getLoaderByType(platform: Int): AdPresenter? {
        return when (platform) {
            0 -> MixAdManager.pendingPoolAds.filterIsInstance<AdMobAdLoader>().firstOrNull()
            1 -> MixAdManager.pendingPoolAds.filterIsInstance<AppLovinAdLoader>().firstOrNull()
            else -> null
        }
    }

    // 消费后广告填充
    fun cacheAfterUsed(
        hasPageAd: Boolean,
        adTypes: List<String>,
        poolReserveCandidates: ArrayList<ConsumeCandidate>,
        instantReserveCandidates: ArrayList<ConsumeCandidate>
    ) {
        // A type counts as missed when it is absent from either list. For example, "banner" found
        // among the pool candidates but not among the instant ones is still added.
        val missMixAdList = ArrayList<String>().apply {
            adTypes.forEach { adType ->
                val poolNotHit = poolReserveCandidates.isNullOrEmpty()
                        || poolReserveCandidates.find { it.adType.equals(adType, true) } == null
                val instantNotHit = instantReserveCandidates.isNullOrEmpty()
                        || instantReserveCandidates.find { it.adType.equals(adType, true) } == null
                if (poolNotHit || instantNotHit) {
                    add(adType)
                }
            }
        }
        if (missMixAdList.isNotEmpty()) {
            // With a page ad, a single app-open pass runs whichever types were missed. Without
            // one, each missed type gets its own check.
            if (hasPageAd) {
                if (!hasPageAd) {
                    checkAndCacheAds(null, false)
                } else {
                    checkAndCacheAds("appopen", true)
                }
            } else {
                missMixAdList.forEach { adType ->
                    if (!hasPageAd) {
                        checkAndCacheAds(adType, false)
                    } else {
                        checkAndCacheAds("appopen", true)
                    }
                }
            }
        }
    }

    /**
     * The plan lists related types from enabled, switched-on config items first, followed by the
     * requested type.
     */
    fun getPreloadPlan(adType: String): BiddingDecision {
        val normalizedAdType = normalizeType(adType)
        if (normalizedAdType == "unknown") {
            return BiddingDecision(normalizedAdType, emptyList())
        }
        val defaultTypes = listOf(normalizedAdType)
        val config = MixAdManager.ralsaVioConfig
        // A missing or disabled config gives a plan holding only the normalized type.
        val validTypes = if (config == null || !config.enabled) {
            emptyList()
        } else {
            config.items.filter {
                it.switch && it.adType.contains(normalizedAdType)
            }.flatMap { it.mixAdType }
                .filter { !it.isBlank() && !it.equals(normalizedAdType, ignoreCase = true) }
                .distinct()
        }

        return BiddingDecision(
            normalizedAdType,
            (validTypes + defaultTypes).distinct()
        )
    }

    /** The candidate's price, a missing or NaN one as 0.0. */
    fun getPrice(candidate: ConsumeCandidate): Double = AdManagerLambda(8).invoke(candidate) as Double

    companion object {

        fun normalizeType(type: String): String {
            return when {
                // Every rewarded variant collapses to "rewarded_video". Other types are lowercased
                // with the default locale.
                type.isRewardedAdType() -> "rewarded_video"
                else -> type.lowercase(Locale.getDefault())
            }
        }

        fun RalsaVioItem.getPrice(): Double {
            // A missing adEvent or price counts as 0.0, and so does NaN, so the price comparisons
            // in getAdsFromPool work on real numbers.
            val price = adItem.adEvent?.price ?: 0.0
            return if (price.isNaN()) 0.0 else price
        }

        fun buildLogKey(t: ConsumeCandidate) : String {
            // A null cachePage becomes empty, while a null price is written as the text "null".
            return "${t.source},${t.adType},${t.cachePage ?: ""},${t.adItem.adId},${t.adItem.adEvent?.price}"
        }
    }
}
