/*
 * Picks a cached ad for a page, attaches show, paid-revenue and dismissal callbacks to it, shows
 * it over the host activity, and tells registered AdPageListener objects when that page's ad
 * closes or fails. onAttach sets everything up: coroutine collectors on the AdEventBus load,
 * config and state flows, two Rx streams from the view model, and a final push of the current
 * pending-ad configs to listeners. Callers register listeners with addCallback and may call
 * loadRewards or hasAvailableAd. They then call showAdForPage, which tries tryShowAd first and, if
 * that fails, may show a loading dialog and remember the page. onDestroy drops the SDK ad
 * references and their callbacks, and onDetach empties the listener list and the Rx subscriptions.
 */
package group.mix.ad.fragment

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import app.repository.SubscribeCallbacks

import group.mix.ad.domain.AdState
import log.AdLog
import group.mix.ad.manager.MixAdManager

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Timer

import ralsavio.RalsaVioRepository

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import ads.pool.AdConfig

import ads.AdEventBus
import ads.AdEvents
import ads.PendingAds

import adutil.AdUtils
import adutil.isRewardedAdType

import app.ralsavio.CachedInterstitialAd
import app.ralsavio.CachedNativeAd
import app.ralsavio.CachedRewardedAd

import config.AppConfig

import app.loading.LoadingDialog

import net.lorrefen.freenovel.app.reader.new_refactor.DialogDismissTask

import vl.TimerDismissListener

/**
 * 无界面的广告委托 Fragment。
 *
 * - 展示激励、插屏（AdMob / AppLovin MAX）及原生广告
 * - 在生命周期内监听广告事件流，并将关闭/失败事件分发给已注册的 [AdPageListener]
 * - 无法立即展示广告时显示加载对话框，并启动 5 秒计时器
 * - RxJava 订阅在 onDetach() 时清理
 */
class AdDelegateFragment : Fragment() {

    /**
     * Set when an AdMob interstitial is shown, and kept so onDestroy can detach its callbacks; the
     * rewarded field below works the same way.
     */
    private var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    /**
     * Ends as true only when showAdForPage failed to show an ad for a dismiss-triggered request
     * and fell back to the loading dialog; every other outcome leaves it false.
     */
    @JvmField
    var pendingAutoShow = false
    /**
     * Page waiting for a deferred show; showAdForPage sets it when the loading dialog appears and
     * clears it to empty on a successful show.
     */
    private var currentPage = ""

    /**
     * Holds the two view-model subscriptions made in onAttach; clear() in onDetach disposes them
     * but leaves the container usable, so a later attach can add new ones.
     */
    private val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }
    /**
     * Fragment-scoped view model, built by the factory that AdDelegateFactory with tag 0 returns.
     */
    private val viewModelDelegate by viewModels<BaseFragmentViewModel>(
        factoryProducer = { AdDelegateFactory(this, 0).invoke() as ViewModelProvider.Factory }
    )

    /** The ad config cache, which keeps when the configs were last updated; null before the ads start. */
    private val clock: RalsaVioRepository? get() = MixAdManager.adConfigCache
    /**
     * Listeners in registration order; addCallback keeps them unique, and each dispatch method
     * walks this list in order.
     */
    @JvmField
    val adCallbacks = ArrayList<AdPageListener>()

    val callbackHolder by lazy(AdDelegateFactory(this, 1))
    /**
     * Created on first access; showAdForPage casts the value to LoadingDialog, so the factory must
     * produce one.
     */
    @JvmField
    val loadingDialog: Lazy<Any?> = lazy(AdDelegateFactory(this, 2))

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Load events are collected only while the fragment is at least STARTED; collection stops
        // below that state, and a new collector starts on each return to STARTED.
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AdEventBus.loadEvents.collect(AdDelegateFragmentFlowCollector(this@AdDelegateFragment, 0))
            }
        }

        // Unlike load events, config events are collected for the whole life of lifecycleScope,
        // even while the fragment is stopped.
        lifecycleScope.launch {
            AdEventBus.configEvents.collect(AdDelegateFragmentFlowCollector(this@AdDelegateFragment, 1))
        }

        // A dismissal dispatches with closed=false and a failure with closed=true; other states
        // are ignored. flowWithLifecycle defaults to STARTED, so state events are not collected
        // while the fragment is below that state.
        AdEventBus.stateEvents.onEach {
            when (it.state) {
                AdState.DISMISS -> dispatchAdEvent(it.page)
                AdState.FAILED -> dispatchAdEvent(it.page, closed = true)
                else -> {}
            }
        }.flowWithLifecycle(lifecycle).launchIn(lifecycleScope)

        // Items are handled on the main thread, and the returned Disposable is kept so onDetach
        // can end the subscription.
        viewModelDelegate.adRequests.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(AdDelegateFragmentCallback(this, 1)::invoke)
            .subscribe(SubscribeCallbacks(6), SubscribeCallbacks(7))
            .let { disposables.addAll(it) }

        viewModelDelegate.adResults.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(SubscribeCallbacks(8))
            .subscribe(SubscribeCallbacks(9), SubscribeCallbacks(10))
            .let { disposables.addAll(it) }

        // Pushes the current pending-ad configs to whatever listeners are already registered at
        // this point of the attach.
        handleRewards(
            MixAdManager.configManager.pendingAds
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the SDK callbacks before dropping the references stops an ad that is still held
        // elsewhere from calling back into this destroyed fragment.
        interstitialAd?.apply {
            fullScreenContentCallback = null
            onPaidEventListener = null
        }
        rewardedAd?.apply {
            fullScreenContentCallback = null
            onPaidEventListener = null
        }
        interstitialAd = null
        rewardedAd = null
    }

    override fun onDetach() {
        super.onDetach()
        // After a re-attach, listeners must be registered again through addCallback.
        adCallbacks.clear()
        disposables.clear()
    }

    /**
     * This override and the other lifecycle overrides below call super first and then only forward
     * to the analytics helper.
     */
    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    /**
     * A listener that equals one already in the list is ignored, so each listener is notified once
     * per event.
     */
    fun addCallback(adInteractionCallback: AdPageListener) {
        if (adCallbacks.contains(adInteractionCallback)) return
        adCallbacks.add(adInteractionCallback)
    }

    fun loadRewards(page: String) {
        // An empty page never triggers a fetch. The page's config gives the reward's page id and ad
        // type; a page without config requests id 0 and type 0.
        if (page.isEmpty()) return
        viewModelDelegate.fetchReward(
            MixAdManager.configManager.pendingAds[page]?.pageId ?: 0,
            MixAdManager.configManager.pendingAds[page]?.advertisType ?: 0
        )
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    fun handleRewards(map: Map<String, AdConfig>) {
        // With no config cache the time is 0, the epoch, which is never today, so the daily reset
        // runs. It also runs when the last update was on an earlier day, and in both cases it runs
        // before listeners get the map.
        if (!DateUtils.isToday(clock?.getConfigUpdateTime() ?: 0L)) {
            MixAdManager.configManager.checkDailyReset()
        }
        adCallbacks.forEach { it.onConfigsUpdated(map) }
    }

    fun dispatchAdEvent(id: String, closed: Boolean = false) {
        // The page is removed from PendingAds before any listener is notified; every listener then
        // gets the same id and closed flag.
        PendingAds.removePending(id)
        for (callback in adCallbacks) {
            callback.onPageClosed(id, closed)
        }
    }

    /**
     * Adds up two counts. The first is pool entries whose ad type is contained in any candidate
     * code. The second covers each distinct page that the candidates map to, counting that page's
     * cached ads that are available. A candidate that contains the primary source type maps to the
     * page itself, or to RewardsPopup for a rewarded page; any other candidate maps to the pages
     * flagProvider lists. For example, no pool match plus two available ads cached under
     * RewardsPopup gives 2, which returns true.
     */
    fun hasAvailableAd(page: String): Boolean {
        val checkList = MixAdManager.coordinator
        // Any loader result other than true, including null, means the page has no ads.
        if (checkList.loaderProvider(page) != true) {
            return false
        }

        val hasDataPageList = checkList.pool
        val isPageExist = { availablePage: String -> checkList.loaderProvider(availablePage) == true }

        var pageAvailable = 0
        if (isPageExist(page)) {
            val config = checkList.getPreloadPlan(page)
            val primaryNetworkCode = config.sourceAdType
            val fallbackList = config.candidateAdTypes
            // 先清理缓存池中的条目，再统计与当前页面网络代码匹配的可用广告
            val pool = hasDataPageList.poolItems
            // Entries whose ad is no longer available are removed from the pool before counting,
            // so they are never counted as available.
            pool.removeAll { !it.adItem.isAvailable() }
            pageAvailable += pool.toList().count { availablePage ->
                fallbackList.any {
                    it.contains(availablePage.adType)
                } && availablePage.adItem.isAvailable()
            }
            pageAvailable += fallbackList
                .flatMap { networkCode ->
                    if (networkCode.contains(primaryNetworkCode)) {
                        listOf(if (page.isRewardedAdType()) "RewardsPopup" else page)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        checkList.flagProvider(networkCode) as List<String>
                    }
                }
                .distinct()
                .sumOf { availablePage ->
                    val isAvailable = isPageExist(availablePage)
                    // A mapped page that fails the loader check adds 0, whatever ads are cached
                    // under it.
                    if (isAvailable) {
                        hasDataPageList.getCachedAds(availablePage).count {
                            it.isAvailable()
                        }
                    } else {
                        0
                    }
                }
        }

        val hasAvailableAd = pageAvailable > 0
        AdLog.d("判断是否存在可用广告：page:$page, 是否存在：$hasAvailableAd")

        return hasAvailableAd
    }

    /**
     * Returns whether an ad was shown now. On success it reports status 200 and clears the
     * deferred state. A failure without forEventDismiss reports 402 and stops. A failure with
     * forEventDismiss reports nothing, shows the loading dialog and records the page.
     */
    fun showAdForPage(page: String, forEventDismiss: Boolean = false): Boolean {
        // 先尝试展示广告
        val canShow = tryShowAd(page)
        pendingAutoShow = forEventDismiss
        if (canShow) {
            pendingAutoShow = false
            currentPage = ""
            AdEvents.reportShowStatus(12, page, "200")
            return canShow
        }

        // 展示不成功, 就检查是否可以延后展示, 并展示加载对话框
        if (!forEventDismiss) {
            AdEvents.reportShowStatus(12, page, "402")
            return canShow
        }

        // display dialog
        (loadingDialog.value as LoadingDialog).let {
            it.callback = AdDelegateFragmentCallback(this, 0)
            it.show()
            // Each dialog gets its own Timer, which runs a single DialogDismissTask 5000 ms later;
            // the dismiss listener receives the same timer.
            val timer = Timer()
            timer.schedule(DialogDismissTask(it, 2), 5000L)
            it.setOnDismissListener(
                TimerDismissListener(timer, it)
            )
        }
        currentPage = page
        return canShow
    }

    /**
     * Returns false when no ad is obtained, when a MAX ad is not ready, when the native handoff
     * yields null, or for any other ad kind. Otherwise it returns true, even when the fragment is
     * no longer added and the show call is skipped.
     */
    fun tryShowAd(page: String): Boolean {
        val ad = MixAdManager.consumeAd(page, false) ?: return false

        when (ad) {
            is CachedRewardedAd -> {
                when (val adObj = ad.rewardedAd) {
                    is RewardedAd -> {
                        val adKey = page
                        rewardedAd = adObj
                        // Server-side verification sends the user id, plus the page as custom
                        // data, with the rewarded ad's verification callback.
                        adObj.setServerSideVerificationOptions(
                            ServerSideVerificationOptions.Builder().setUserId(
                                AppConfig.userId().toString()
                            ).setCustomData(adKey).build()
                        )
                        // Tag 1 marks rewarded callbacks and tag 0 marks interstitial ones, the
                        // same for the AdMob and MaxShowCallback objects.
                        adObj.fullScreenContentCallback =
                            AdFullScreenCallback(this, adKey, ad, 1)
                        adObj.onPaidEventListener = AdPaidRevenueListener(ad, adKey)
                        if (isAdded && activity != null) {
                            adObj.show(
                                requireActivity(),
                                MaxShowCallback(this, adKey, ad, 1)
                            )
                        }
                    }

                    is MaxRewardedAd -> {
                        val adKey = page
                        // MAX show events go through the shared MixAdManager.callback, which this
                        // call overwrites for every MAX show.
                        MixAdManager.callback = MaxShowCallback(this, adKey, ad, 1)
                        adObj.setRevenueListener(AdPaidRevenueListener(ad, adKey))
                        // A MAX ad that is not ready is skipped and reported as not shown.
                        if (adObj.isReady) {
                            if (isAdded && activity != null) {
                                adObj.showAd(requireActivity())
                            }
                        } else {
                            return false
                        }
                    }
                }
            }

            is CachedInterstitialAd -> {
                when (val adObj = ad.interstitialAd) {
                    is InterstitialAd -> {
                        val adKey = page
                        interstitialAd = adObj
                        adObj.fullScreenContentCallback =
                            AdFullScreenCallback(this, adKey, ad, 0)
                        adObj.onPaidEventListener = AdPaidRevenueTracker(ad, adKey)
                        if (isAdded && activity != null) {
                            // Interstitial shows call onPageShown just before showing; the
                            // rewarded branches in this method do not.
                            onPageShown(adKey)
                            adObj.show(requireActivity())
                        }
                    }

                    is MaxInterstitialAd -> {
                        val adKey = page
                        MixAdManager.callback = MaxShowCallback(this, adKey, ad, 0)
                        adObj.setRevenueListener(AdPaidRevenueTracker(ad, adKey))
                        if (adObj.isReady) {
                            if (isAdded && activity != null) {
                                onPageShown(adKey)
                                adObj.showAd(requireActivity())
                            }
                        } else {
                            return false
                        }
                    }
                }
            }

            is CachedNativeAd -> {
                // A native ad needs a companion ad from the primary handoff; without one, no
                // activity is started and false is returned.
                val companionAd =
                    AdEvents.primary.startHandoff(ad, page, AdUtils.adTypeOf(page)) ?: return false
                if (isAdded && activity != null) {
                    val acty = requireActivity()
                    MixNativeAdActivity.start(
                        acty, page, companionAd,
                        AdUtils.adTypeOf(page),
                        AdDelegateFragmentRequest(ad, page, this)
                    )
                }
            }

            else -> return false
        }
        return true
    }

    companion object {
        /** Tells the fragment's listeners of a full-screen ad event (e.g. 6: interstitial dismissed, 4: rewarded dismissed). */
        fun dispatchAdEvent(fragment: AdDelegateFragment, page: String, eventType: Int) {
            fragment.adCallbacks.forEach { it.onPageEvent(eventType, page) }
        }

        /**
         * Called only for interstitials in this class, and only when the fragment is added, just
         * before the ad is shown.
         */
        fun onPageShown(page: String) {
            MixAdManager.decrementAdConfigLastShowTime(page)
        }
    }
}
