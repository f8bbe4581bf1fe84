/*
 * Picks, consumes and shows cached ads for named pages from one shared singleton. consumeAd
 * gathers candidates from two pool lookups (passing 90 and 30) and from the page's own basic
 * caches. It chooses the highest-priced one, takes it through its source, requests refills and
 * records it in PendingAds. The show methods then attach revenue and lifecycle listeners. Pool and
 * cache state live in the lazily built coordinator, configManager decides whether a page may show
 * at all, and show counts and times go to adConfigCache on background coroutines.
 */
package group.mix.ad.manager

import android.app.Activity
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.ads.MaxAppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import com.xm.analytics.EventTracker
import group.mix.ad.domain.AdState
import group.mix.ad.fragment.MixNativeAdActivity
import group.mix.ad.fragment.AdDelegateFragmentRequest
import org.json.JSONObject
import ads.AdEvents
import ads.AdEventBus
import ads.PendingAds
import ads.pool.MixConfig
import app.ralsavio.AdLoadState
import app.ralsavio.CachedAd
import app.ralsavio.RalsaVioItem
import app.ralsavio.CachedAppOpenAd
import app.ralsavio.CachedBannerAd
import app.ralsavio.CachedNativeAd
import app.ralsavio.CurrentAdItem
import listener.AdLifecycleListenerImpl
import ralsavio.RalsaVioRepository
import adutil.isRewardedAdType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object MixAdManager {
    var adCoordinator: AdLifecycleListener? = null
    /** The ad SDKs' loaders (AdMob, AppLovin MAX) that the pools and pages load through. */
    val pendingPoolAds = mutableListOf<AdPresenter>()
    /**
     * Both lazies are built on first access through LazyFactory and cast; a factory that returns
     * another type fails with ClassCastException at that first access, not at startup.
     */
    val configLazy = lazy { LazyFactory(0).invoke() as MixAdStateManager }
    val configManager get() = configLazy.value
    val coordinatorLazy = lazy { LazyFactory(1).invoke() as AdCacheManager }
    val coordinator get() = coordinatorLazy.value
    /**
     * When set with reportMixLog on, consumeAd logs each multi-type price comparison; null turns
     * that log off.
     */
    var ralsaVioConfig: MixConfig? = null
    /**
     * Null makes the show-count and show-time updates do nothing, because both reach it through a
     * safe call.
     */
    var adConfigCache: RalsaVioRepository? = null

    /**
     * Takes the show events of the MAX interstitial or rewarded ad being shown now (the load
     * listeners pass them on); each show replaces it.
     */
    var callback: MaxAdListener? = null

    /**
     * Returns the object itself; every caller shares the same state.
     */
    fun getInstance() = this

    /** Tells the ad pages how a page's load went (LOADING, LOADED, FAILED). */
    fun publish(state: AdLoadState) = AdEventBus.publishLoad(state)

    /**
     * Identical to publish.
     */
    fun notifyStateFromAdUI(state: AdLoadState) = publish(state)

    /**
     * 添加廣告池
     */
    fun addPoolAd(item: RalsaVioItem) {
        val coordinator = this.coordinator
        coordinator.pool.poolItems.add(item)
    }

    /**
     * 為已開啟配置的頁面加載廣告
     */
    fun preloadAds(pages: List<String>) {
        val coordinator = this.coordinator
        for (page in pages) {
            // Only pages whose loaderProvider answers true are cached; false or null skips the
            // page.
            if (coordinator.loaderProvider(page) == true) {
                coordinator.cacheAdsForPage(page)
            }
        }
    }

    /** Drops the ads cached for these pages (their ads are no longer to be shown as they were). */
    fun evictPages(pages: List<String>) {
        val pool = coordinator.pool
        // Pages with no cache entry are simply ignored.
        pages.forEach { pool.cachedAds.remove(it) }
    }

    /** Checks every pool again and loads what is missing, e.g. after the user's state changed. */
    fun refresh() {
        coordinator.checkAndCacheAds(null, false)
    }

    // 廣告位ID列表
    val chapterPageIds = listOf("hot_openscreen", "chapter_ads_native", "new_chapter", "player_new_episode", "reader_rewarded_adsfree", "chapter_ads_merc", "player_pause_playback")
    /**
     * 將廣告加入頁面的緩存列表
     */
    fun cacheAd(pageId: String, cachedAd: CachedAd) {
        // Ads accumulate per page in insertion order; consumeAd later takes the highest-priced
        // available one, not the oldest.
        val coordinator = this.coordinator
        val pool = coordinator.pool
        // 從內存池獲取或創建廣告列表
        pool.cachedAds.getOrPut(pageId) { mutableListOf() }.add(cachedAd)
    }

    /**
     * 消耗廣告
     */
    fun consumeAd(page: String, isOpening: Boolean = false): CachedAd? {
        val coordinator = this.coordinator
        require(true) { "开始消耗广告, 广告位置: $page" }
        // The plan gives every ad type this page may be served from (candidateAdTypes) and the
        // type it asked for (sourceAdType); more than one target means types compete on price.
        val plan = coordinator.getPreloadPlan(page)
        val pool = coordinator.pool
        val targets = plan.candidateAdTypes
        val src = plan.sourceAdType
        //  從廣告池中獲取
        val poolBasicCandidates = coordinator.getAdsFromPool(targets, isOpening, 90)
        // 從基礎條件中獲取
        val normalizedSrc = AdCacheManager.normalizeType(page)
        // For each target type that contains the page's normalized type, the page's own cache is
        // used, with rewarded pages reading the shared RewardsPopup cache; any other target is
        // expanded by flagProvider into its pages. Duplicates are dropped before lookup.
        val basicCandidates = targets.flatMap { t: String ->
            if (t.contains(normalizedSrc)) listOf((if (page.isRewardedAdType()) "RewardsPopup" else page))
            else coordinator.flagProvider(t) as List<String>
        }.distinct().mapNotNull { s ->
            var res: ConsumeCandidate? = null
            // A page qualifies only if its loader is enabled and its normalized type matches a
            // target; from its cache, the available ad with the highest price wins, a missing
            // price counting as 0.0.
            if (coordinator.loaderProvider(s) == true) {
                val normalizedS = AdCacheManager.normalizeType(s)
                if (targets.any { it.contains(normalizedS) }) {
                    val item = pool.getCachedAds(s).filter { it.isAvailable() }.maxWithOrNull(compareBy<CachedAd> { it.adEvent?.price ?: 0.0 })
                    if (item != null) {
                        res = ConsumeCandidate(MixAdConsumeCoordinator.ConsumeSource.BASIC, normalizedS, item, cachePage = s)
                    }
                }
            }
            res
        }
        // 從廣告池中獲取
        val poolCandidates = coordinator.getAdsFromPool(targets, isOpening, 30)
        // 合并候选列表
        val candidates = (poolCandidates + (basicCandidates + poolBasicCandidates))
        // 选择最优广告
        val comparator = compareBy<ConsumeCandidate>({ coordinator.getPrice(it) }, { it.source })
        val bestCandidate = candidates.maxWithOrNull(comparator)
        // 混合比价打点
        val config = ralsaVioConfig
        // Logged only when more than one type competes; the record holds the requested type, the
        // other types, every candidate key and the winner if there is one.
        if (config != null && config.reportMixLog && targets.size > 1) {
            val json = JSONObject().put("src_type", src)
            json.put("mix_types", targets.filter { !it.contains(src) })
            json.put("candidates", candidates.map { AdCacheManager.buildLogKey(it) })
            if (bestCandidate != null) {
                json.put("win", AdCacheManager.buildLogKey(bestCandidate))
            }
            trackAd(json.toString(), page, src)
        }
        // With nothing to show, the page's cache and the pools are refilled before returning null,
        // so a later call can find an ad.
        if (bestCandidate == null) {
            coordinator.cacheAdsForPage(page)
            // 无可用广告时重新加载并补充缓存
            coordinator.cacheAfterUsed(isOpening, targets, poolBasicCandidates, poolCandidates)
            require(true) { "当前消耗广告：广告位置: $page, 来源：比价逻辑，结果为空" }
            return null
        }
        val targetAd = bestCandidate.adItem
        val id = targetAd.adId
        val consumeSent = bestCandidate.source
        coordinator.cacheAfterUsed(isOpening, targets, poolBasicCandidates, poolCandidates)
        // 按来源消耗广告
        val consumedCandidate = when (consumeSent) {
            // A BASIC winner is taken through consumeAdvancedFromPool, and the ad it returns is
            // what gets recorded and returned; pool winners return the picked ad itself.
            MixAdConsumeCoordinator.ConsumeSource.BASIC -> { coordinator.consumeAdvancedFromPool(page, bestCandidate, true) }
            MixAdConsumeCoordinator.ConsumeSource.POOL_LOW, MixAdConsumeCoordinator.ConsumeSource.POOL_HIGH -> {
                // The pool item is removed so it cannot be picked again, then its pool is
                // refilled: by the winner's ad type normally, or the appopen pool when opening.
                // With no poolItem the ad is still returned and nothing is removed.
                bestCandidate.poolItem?.let { poolItem ->
                    pool.poolItems.remove(poolItem)
                    val adType = poolItem.adType
                    if (!isOpening)coordinator.checkAndCacheAds(adType, false) else coordinator.checkAndCacheAds("appopen", true)
                    require(true) { "当前消耗广告：广告位置: $page, 来源：广告池${poolItem.poolLevel}，广告id: $id" }
                }
                targetAd
            }
        }
        // 消耗完成，決定是否重新加載
        if (!basicCandidates.any { it.adType.equals(src, true) }) {
            if (consumeSent != MixAdConsumeCoordinator.ConsumeSource.BASIC) {
                coordinator.cacheAdsForPage(page)
            }
        }
        // 記錄當前消耗的廣告
        val ad = CurrentAdItem(page, consumedCandidate.adId, consumedCandidate.format, consumedCandidate.adEvent?.copy(page = page))
        PendingAds.pendingItems.add(ad)

        val winnerType = bestCandidate.adType
        val winnerSource = consumeSent.desc
        // A NaN price is reported as 0.0 in the message.
        val price = (targetAd.adEvent?.price ?: 0.0).let { if (it.isNaN()) 0.0 else it }
        require(true) { "广告比价完成：广告位置: $page, 请求类型: $src, 获胜类型: $winnerType, 获胜来源: $winnerSource, 价格: $price, 广告id: $id" }
        return consumedCandidate
    }

    private fun trackAd(eventData: String, page: String, type: String) {
        // Nothing is sent unless AdEvents.tracker is set; a null sensorsApi also drops the event.
        if (AdEvents.tracker != null) {
            val properties = JSONObject().put("ad_position", page).put("ad_type", type)
            properties.put("event_data", eventData)
            EventTracker.sensorsApi?.track("ad_mix_data", properties)
        }
    }

    fun decrementAdConfigLastShowTime(page: String) {
        // Each call starts its own IO coroutine and returns at once, so the write may land after
        // the caller has moved on.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            adConfigCache?.updateShowNumOrTime(page, time = System.currentTimeMillis())
        }
    }

    fun decrementAdConfigShowNum(page: String)  {
        // Sends num = -1 to updateShowNumOrTime, also fire-and-forget on IO.
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            adConfigCache?.updateShowNumOrTime(page, num = -1)
        }
    }

    /**
     * Consumes a non-opening ad and reports status 200 if one was found, 402 if none. An AdMob
     * NativeAd gets a paid-event listener; a MAX native ad has its impression tracked here at once
     * and its revenue listener set on its loader. Other ad types are returned unchanged.
     */
    fun consumeAndTrackPaid(page: String): CachedAd? {
        consumeAd(page, isOpening = false)?.let { ad ->
            AdEvents.reportShowStatus(12, page, "200")
            when (ad) {
                is CachedNativeAd -> {
                    when (val nativeAd = ad.nativeAd) {
                        is NativeAd -> { nativeAd.setOnPaidEventListener(ConfigRevenueListener(page, ad)) }
                        is MaxAd -> {
                            AdEvents.trackAdImpression(ad.adEvent?.copy(page = page))
                            ad.nativeAdLoader?.setRevenueListener(ConfigRevenueListener(page, ad))
                        }
                    }
                }
                else -> {}
            }
            return ad
        } ?: run { AdEvents.reportShowStatus(12, page, "402");return null }
    }

    /**
     * 顯示開屏廣告
     */
    fun showAppOpenAd(pageId: String, activity: Activity, isOpening: Boolean, onDismiss: (Boolean) -> Unit) {
        if (PendingAds.initialized) {
            // 廣告已經在展示中，不需要重復展示
            AdEvents.reportShowStatus(12, pageId, "1407")
            onDismiss(false)
            return
        }
        // 配置檢查
        val config = configManager
        // The page needs a config entry that onChangeListener accepts with true; a missing entry,
        // false or null rejects the show and publishes FAILED.
        val adConfig = config.pendingAds[pageId]
        if (adConfig == null || config.onChangeListener(adConfig) != true) {
            AdEvents.reportShowStatus(12, pageId, "1404")
            AdEventBus.publishState(pageId, "appopen", AdState.FAILED)
            onDismiss(false)
            return
        }
        // Consuming happens only after the config check, so a rejected page keeps its cached ads.
        val consumeAd = consumeAd(pageId, isOpening) ?: run {
            AdEvents.reportShowStatus(12, pageId, "402")
            AdEventBus.publishState(pageId, "appopen", AdState.FAILED)
            onDismiss(false)
            return
        }
        when (consumeAd) {
            is CachedAppOpenAd -> {
                // A null appOpenAd and an object of neither SDK's type both end in
                // onDismiss(false), with different status codes.
                consumeAd.appOpenAd?.let { ad ->
                    when (ad) {
                        is AppOpenAd -> {
                            AdEvents.reportShowStatus(12, pageId, "200")
                            // Callbacks are attached before show so no early event is missed;
                            // AppOpenShowCallback later answers onDismiss.
                            ad.fullScreenContentCallback = AppOpenShowCallback(pageId, onDismiss, ad, activity)
                            ad.setOnPaidEventListener(AppOpenRevenueListener(ad, pageId))
                            ad.show(activity)
                        }
                        is MaxAppOpenAd -> {
                            AdEvents.reportShowStatus(12, pageId, "200")
                            // The MAX path hands the same onDismiss to AdLifecycleListenerImpl
                            // instead of AppOpenShowCallback.
                            ad.setListener(AdLifecycleListenerImpl(pageId, ad, onDismiss, activity))
                            ad.setRevenueListener(AppOpenRevenueListener(ad, pageId))
                            ad.showAd()
                        }
                        else -> { AdEvents.reportShowStatus(12, pageId, "1406");onDismiss(false) }
                    }
                } ?: run { AdEvents.reportShowStatus(12, pageId, "1405");onDismiss(false) }
            }
            is CachedNativeAd -> {
                // Native ads are shown in their own activity; if no view is returned, the show fails
                // and onDismiss(false) is called.
                val adView = AdEvents.primary.startHandoff(consumeAd, pageId, "appopen")
                // Unlike the AdMob path, where the show time is stamped when the ad appears, here
                // it is stamped as soon as the handoff returns a view, before the activity starts.
                adView?.let { view ->
                    decrementAdConfigLastShowTime(pageId)
                    AdEvents.reportShowStatus(12, pageId, "200")
                    MixNativeAdActivity.start(activity, pageId, view, "appopen", AdDelegateFragmentRequest(pageId, onDismiss, consumeAd))
                } ?: run { AdEvents.reportShowStatus(12, pageId, "1405");onDismiss(false) }
            }
            else -> {}
        }
    }

    fun consumeAndShowChapterAdsMerc(): CachedAd? {
        // 優先消耗章節原生廣告
        consumeAndTrackPaid("chapter_ads_native")?.let { return it }
        // 拿不到時，則消耗 chapter_ads_merc 的廣告
        val coordinator = this.coordinator
        // Fallback: only with chapter_ads_merc's loader enabled, the highest-priced available ad
        // in its cache (RewardsPopup's, if the page counts as rewarded) is consumed as a BASIC
        // candidate; an empty cache triggers a reload and yields null.
        val result = coordinator.run {
            (if (loaderProvider("chapter_ads_merc") == true) {
                val adType = if ("chapter_ads_merc".isRewardedAdType()) "RewardsPopup" else "chapter_ads_merc"
                pool.getCachedAds(adType).filter { it.isAvailable() }.maxWithOrNull(compareBy<CachedAd> { it.adEvent?.price ?: 0.0 })?.let {
                    val candidate = ConsumeCandidate(MixAdConsumeCoordinator.ConsumeSource.BASIC, AdCacheManager.normalizeType(adType), it, cachePage = adType)
                    coordinator.consumeAdvancedFromPool("chapter_ads_merc", candidate, false)
                } ?: run { coordinator.cacheAdsForPage("chapter_ads_merc");null }
            } else null)
        }
        // Only a banner result is returned; any other result, including null, returns null. Both
        // outcomes are reported under chapter_ads_native with status 8, while a native ad returned
        // earlier was already reported by consumeAndTrackPaid.
        when (result) {
            is CachedBannerAd -> {AdEvents.reportShowStatus(8, "chapter_ads_native", "200");return result}
            else -> {AdEvents.reportShowStatus(8, "chapter_ads_native", "402");return null}
        }
    }
}
