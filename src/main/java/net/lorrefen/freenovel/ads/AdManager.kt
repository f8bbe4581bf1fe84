/*
 * Loads, caches and hands out ads for named app pages, driven by a per-page config stream from the
 * data repository. The override b subscribes to that stream and f subscribes again when the day
 * number changes. Each accepted emission rebuilds the page-to-ad-id and page-to-config maps and
 * calls loadAd for every page whose config passes isConfigValid. loadAd picks an ad format by page
 * name and puts a placeholder AdItem in adCache before starting the SDK request, so the cache size
 * caps loads in flight. consumeAdByPage takes a ready item and tops the cache back up, and
 * showOpenAppAd builds on it for the app-open ad.
 */
package net.lorrefen.freenovel.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.lifecycle.b0_2
import androidx.lifecycle.g_2
import androidx.lifecycle.s_2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.elritix.data.DataRepository
import core.AppGlobals
import group.deny.free.data.worker.DataSyncWorker
import io.reactivex.internal.subscribers.LambdaSubscriber
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import model.AdConfig
import net.lorrefen.freenovel.ads.AdItem.BannerItem
import net.lorrefen.freenovel.ads.AdItem.InterstitialItem
import net.lorrefen.freenovel.ads.AdItem.NativeBannerItem
import net.lorrefen.freenovel.ads.AdItem.NativeItem
import net.lorrefen.freenovel.ads.AdItem.OpenAppItem
import net.lorrefen.freenovel.ads.AdItem.RewardedItem
import scheduler.AppSchedulers
import util.StateChecks

@SuppressLint("VisibleForTests")
class AdManager private constructor() : g_2 {

    /**
     * Must be assigned before loadAd runs. Every branch except the native and interstitial ones
     * reads it without checking; those two check it and skip the request.
     */
    lateinit var context: Context

    private val repository: DataRepository = AppGlobals.dataRepository()

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    private var adConfigList: List<AdConfig> = emptyList()

    /**
     * Maps page name to ad unit id. If a page appears twice in one emission, the later config
     * wins.
     */
    private val pageAdKeys = mutableMapOf<String, String>()

    private var currentDay: Int = 0

    var openAppShown = false

    /**
     * Cached items per ad unit id, except chapter_ads_merc, which is keyed by its page name. Items
     * are added before their load finishes, so a list's size also counts pending loads.
     */
    val adCache: MutableMap<String, MutableList<AdItem>> = mutableMapOf()

    /**
     * Handle of the current config subscription, so observeAdConfigs can remove it from the
     * composite, which disposes it, before subscribing again.
     */
    private var configSubscriber: LambdaSubscriber? = null

    val adConfigMap: MutableMap<String, AdConfig> by lazy {
        mutableMapOf()
    }

    val adConfigReady = b0_2<Boolean>()

    val rewardedState = b0_2<LoadingState>()

    val bannerState = b0_2<LoadingState>()

    val openAppState = b0_2<LoadingState>()

    /**
     * Subscribes to configs and records today's day number, which f compares against.
     */
    override fun b(owner: s_2) {
        observeAdConfigs()
        currentDay = AppGlobals.currentDay()
    }

    /**
     * Resubscribes only when the day number has changed since the last b or f. For example, if day
     * 10 was recorded and it is now day 11, a new subscription is made and ads are reloaded.
     */
    override fun f(owner: s_2) {
        val nowDay = AppGlobals.currentDay()
        if (nowDay != currentDay) {
            currentDay = nowDay
            observeAdConfigs()
        }
    }

    override fun g(owner: s_2) {
    }

    override fun h(owner: s_2) {
    }

    override fun i(owner: s_2) {
    }

    override fun j(owner: s_2) {
    }

    // A page's ad may load once its interval has passed and its show count is not zero.
    private fun isConfigValid(config: AdConfig): Boolean {
        // Example: with ttlSeconds 60 and a last update 30 s ago, 30 000 ms is less than 60 000
        // ms, so the result is false. A ttl of 0 or less skips this check.
        val now = System.currentTimeMillis()
        if (config.ttlSeconds > 0) {
            val elapsedMillis = now - config.lastUpdateMillis
            if (elapsedMillis < config.ttlSeconds * 1000L) {
                return false
            }
        }
        // Only exactly zero blocks here; any other count, negative included, passes.
        if (config.showCount == 0) {
            return false
        }
        return true
    }

    private fun observeAdConfigs() {
        configSubscriber?.let { disposables.remove(it) }
        val newDisposable = repository.getAdConfigs()
            .filter {
                repository.localSource.preferences.getBoolean("gdpr_can_request_ads", false) &&
                    AppGlobals.isAdEnabled()
            }
            .observeOn(AppSchedulers.mainThread())
            .doOnNext { configs ->
                adConfigList = configs
                // Both maps are cleared on each accepted emission, so pages missing from the new
                // list stop resolving in consumeAdByPage and isPageAdEnabled.
                pageAdKeys.clear()
                adConfigMap.clear()
                adConfigReady.i(true)

                if (configs.isNotEmpty()) {
                    pageAdKeys.putAll(configs.map { it.page to it.adId })
                    adConfigMap.putAll(configs.map { it.page to it })
                    // Configs that fail isConfigValid stay in the maps but get no preload.
                    configs.forEach { config ->
                        if (!isConfigValid(config)) return@forEach
                        loadAd(config.page, config.adId)
                    }
                }
            }
            .subscribe()

        configSubscriber = newDisposable as LambdaSubscriber?
        disposables.add(newDisposable)
    }

    /**
     * Starts at most one SDK request per call, in the format chosen by page name. Expired items
     * are purged before the cap check, and a page name not listed here does nothing.
     */
    fun loadAd(page: String, adId: String) {
        when (page) {
            "reader_rewarded_adsfree",
            "reward_item_list",
            "welfare",
            "check_in",
            "chapter_audio",
            "wishes_item_list",
            -> {
                val adList = adCache.getOrPut(adId) { mutableListOf() }
                adList.removeAll { it.isExpired() }
                // Rewarded pages keep at most one item, loaded or pending, per ad id.
                if (adList.size > 0) return
                val rewardedItem =
                    RewardedItem(adId = adId)
                adList.add(rewardedItem)
                rewardedState.i(LoadingState.LOADING)
                val adRequest = AdRequest.Builder().build()
                RewardedAd.load(
                    context,
                    adId,
                    adRequest,
                    RewardedAdCallback(page, adId, rewardedItem, this)
                )
            }

            "reader_bottom" -> {
                val adList = adCache.getOrPut(adId) { mutableListOf() }
                adList.removeAll { it.isExpired() }
                // Up to two reader_bottom banners are kept per ad id.
                if (adList.size >=2) return
                val bannerItem =
                    BannerItem(adId = adId)
                adList.add(bannerItem)
                bannerState.i(LoadingState.LOADING)
                val adView =
                    AdView(context)
                var displayMetrics = context.resources.displayMetrics
                var adWidthPixels = displayMetrics.widthPixels.toFloat()
                // Converts screen width to dp: for example, 1080 px at density 2.75 gives 392.
                var adWidth =
                    (adWidthPixels / context.resources.displayMetrics.density).toInt()
                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    context,
                    adWidth
                )

                adView.setAdSize(adSize)
                adView.setAdUnitId(adId)

                adView.pause()
                adView.adListener = BannerLoadListener(
                    adId, bannerItem, adView, this@AdManager
                )
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
            }

            "every_chapter_ads",
            "tts_reader_ad_page",
            "chapter_ads_native",
            -> {
                val adList = adCache.getOrPut(adId) { mutableListOf() }
                adList.removeAll { it.isExpired() }
                // Adds an item when the list holds two or fewer, so the list can reach three.
                if (adList.size <= 2) {
                    val nativeItem =
                        NativeItem(adId = adId)
                    adList.add(nativeItem)
                    val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
                    val nativeAdOptions = NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions).setAdChoicesPlacement(0).build()
                    // Without a context, the placeholder stays in the cache but no request is
                    // made.
                    if (::context.isInitialized) {
                        val adLoader =
                            AdLoader.Builder(context, adId)
                                .forNativeAd(
                                    NativeAdCallback(
                                        page, adId,
                                        this@AdManager, nativeItem
                                    )
                                )
                                .withAdListener(
                                    NativeAdListener(
                                        page, adId,
                                        this@AdManager, nativeItem
                                    )
                                )
                                .withNativeAdOptions(nativeAdOptions).build()
                        adLoader.loadAd(AdRequest.Builder().build())
                    }
                }
            }

            "chapter_ads_merc" -> {
                // Keyed by page name, matching the lookup in consumeAdByPage.
                val adList = adCache.getOrPut(page) { mutableListOf() }
                adList.removeAll { it.isExpired() }
                if (adList.size >= 2)
                    return
                val bannerItem =
                    BannerItem(adId = adId)

                adList.add(bannerItem)
                val adView =
                    AdView(context)
                var displayMetrics = context.resources.displayMetrics
                var adWidthPixels = displayMetrics.widthPixels.toFloat()
                var adWidth =
                    (adWidthPixels / displayMetrics.density).toInt() - 48
                val adSize = AdSize.getInlineAdaptiveBannerAdSize(adWidth, adWidth * 3 / 2)

                adView.setAdSize(adSize)
                adView.setAdUnitId(adId)
                adView.adListener = BannerAdListener(
                    adId, bannerItem, adView
                )

                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
            }

            "open_app_ads" -> {
                val adList = adCache.getOrPut(adId) { mutableListOf() }
                adList.removeAll { it.isExpired() }
                // Only one app-open item is kept per ad id.
                if (adList.isNotEmpty()) return
                val openAppItem = OpenAppItem(adId)
                adList.add(openAppItem)
                openAppState.i(LoadingState.LOADING)
                val adRequest = AdRequest.Builder().build()
                AppOpenAd.load(
                    context, adId, adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    OpenAppAdCallback(adId, openAppItem, this)
                )
            }

            "welfare_task" -> {
                val adList = adCache.getOrPut(adId) { mutableListOf() }
                adList.removeAll { it.isExpired() }
                // Adds an item while the list holds two or fewer, so up to three interstitials can
                // be kept.
                if (adList.size > 2) return
                val interstitialItem = InterstitialItem(adId = adId)
                adList.add(interstitialItem)
                val adRequest = AdRequest.Builder().build()
                if (::context.isInitialized) {
                    InterstitialAd.load(
                        context,
                        adId,
                        adRequest,
                        InterstitialAdCallback(adId, interstitialItem)
                    )
                }
            }

            "detail" -> {
                val adList = adCache.getOrPut(adId) { mutableListOf() }
                adList.removeAll { it.isExpired() }
                // The detail page keeps at most two native banner items.
                if (adList.size >= 2) return
                val bannerItem = NativeBannerItem(adId)
                adList.add(bannerItem)
                val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
                val adLoader =
                    AdLoader.Builder(context, adId)
                        .forNativeAd(NativeBannerAdCallback(adId, bannerItem))
                        .withAdListener(
                            NativeBannerAdListener(
                                adId,
                                bannerItem
                            )
                        )
                        .withNativeAdOptions(
                            NativeAdOptions.Builder()
                                .setVideoOptions(videoOptions).setAdChoicesPlacement(0).build()
                        ).build()

                adLoader.loadAd(AdRequest.Builder().build())
            }
        }
    }

    /**
     * Returns a ready item for the page after removing it from the cache, or null if none is
     * ready, then requests refills.
     */
    fun consumeAdByPage(page: String): AdItem? {
        val adId = pageAdKeys[page]
        // Without an ad id, both the rewarded and banner states get FAILED, whatever the page's
        // format.
        if (adId == null || adId.isEmpty()) {
            rewardedState.i(LoadingState.FAILED)
            bannerState.i(LoadingState.FAILED)
            return null
        }
        val adsList = when (page) {
            "chapter_ads_merc" -> adCache[page] ?: mutableListOf()
            else -> adCache[adId] ?: mutableListOf()
        }

        adsList.removeAll { it.isExpired() }

        var adData: AdItem? = null
        // If several items are available, the last one in list order is taken.
        adsList.forEach {
            if (it.isAvailable())
                adData = it
        }
        adData?.let { adsList.remove(it) }

        // Runs 3 minus the list size times; for example, size 1 gives two calls. Each call applies
        // its page's own cap, so for a rewarded page only the first call adds a placeholder and
        // starts a load.
        for (i in adsList.size until 3) {
            loadAd(page, adId)
        }

        return adData
    }

    /**
     * True only when the last accepted emission held a config for the page and that config passes
     * isConfigValid.
     */
    fun isPageAdEnabled(page: String): Boolean {
        val config = adConfigMap[page]
        return config != null && isConfigValid(config)
    }

    fun showOpenAppAd(activity: Activity, callback: (Unit?) -> Unit?) {
        // A not-ready data state only schedules a sync; the method still continues.
        if (!StateChecks.isReady(repository.dataState())) {
            DataSyncWorker.enqueue()
        }
        val isOpenApp = isPageAdEnabled("open_app_ads")
        // Once openAppShown is true, this method shows nothing more. The callback is only handed
        // to OpenAppContentCallback and is not called here.
        if (!isOpenApp || openAppShown) return
        val adId = pageAdKeys["open_app_ads"]
        if (adId == null || adId.isEmpty()) {
            openAppState.i(LoadingState.FAILED)
            return
        }
        // The safe cast yields null for an item of another type, and then nothing is shown or
        // counted.
        val openAppItem = consumeAdByPage("open_app_ads") as? OpenAppItem
        if (openAppItem != null) {
            openAppItem.appOpenAd?.let { ad ->
                ad.fullScreenContentCallback = OpenAppContentCallback(this, callback)
                // The ad is marked shown only when the item holds a loaded app-open ad.
                openAppShown = true
                ad.show(activity)
            }

            // The show count update runs on the IO dispatcher in its own scope whenever an item
            // was taken, without waiting for the show to finish.
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                repository.updateAdShowCount("open_app_ads")
            }
        }
    }

    companion object {
        /**
         * Created on first access under a lock, so all callers share one manager.
         */
        val instance: AdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdManager()
        }
    }
}
