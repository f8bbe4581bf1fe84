/*
 * Connects MixAdManager's cached ads and state streams to the AdInteractionCallback listeners
 * registered on this fragment. The companion helpers take a fragment instance, show a banner,
 * interstitial or rewarded ad through it, and pass click, reward and close events to its
 * listeners. In onAttach the fragment observes the manager's LiveData and the ViewModel's Rx
 * subjects, records page states in its own maps and forwards each change. onDetach drops listeners
 * and subscriptions, and onDestroy unhooks the callbacks set on the last shown full-screen ads.
 * Listeners registered before a detach are lost once it runs.
 */
package net.lorrefen.freenovel.ads.fragment

import adholder.AdHolder
import adholder.BannerAdHolder
import adholder.InterstitialAdHolder
import adholder.RewardedAdHolder
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import net.lorrefen.freenovel.ads.domain.LoadingState
import net.lorrefen.freenovel.ads.manager.MixAdManager
import revenue.PaidEventListener

class AdDelegateFragment : Fragment() {

    // 回调接口实例
    private val adInteractionCallbacks = mutableListOf<AdInteractionCallback>()

    // 当前展示中的插屏和激励广告
    private var interstitialAd: InterstitialAdHolder? = null
    /**
     * Set by showAd just before a full-screen ad is shown and read in onDestroy to clear that ad's
     * callbacks; only the most recent ad of each kind is kept.
     */
    private var rewardedAd: RewardedAdHolder? = null

    /**
     * The AndroidViewModelFactory passes the Application to the ViewModel's constructor, and the
     * ViewModel is scoped to this fragment rather than the activity.
     */
    private val viewModel: AdDelegateViewModel by viewModels {
        ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
    }

    // 保存订阅引用
    private val disposables by lazy { CompositeDisposable() }

    // 页面标识
    private val pageKeys: ArrayList<String> by lazy {
        // Read on first use in onAttach, so the "ad_pages" list must be in the arguments before
        // the fragment attaches; missing arguments give an empty list and no pages are seeded.
        arguments?.getStringArrayList("ad_pages") ?: arrayListOf()
    }
    /**
     * Holds the latest state per page from adStateChanges, including pages that are not listed in
     * pageKeys.
     */
    private val adStates by lazy { mutableMapOf<String, LoadingState>() }

    // 加载状态映射
    private val loadingStates by lazy { mutableMapOf<String, LoadingState>() }

    // 注册回调
    fun addAdInteractionCallback(callback: AdInteractionCallback) {
        // Listeners are compared with equals, so adding the same one twice keeps a single entry
        // and it is notified once per event.
        if (!adInteractionCallbacks.contains(callback)) {
            adInteractionCallbacks.add(callback)
        }
    }

    fun notifyAdClicked(pageKey: String) {
        adInteractionCallbacks.forEach { callback ->
            callback.onAdClicked(pageKey)
        }
    }

    companion object {
        @JvmStatic
        fun findAd(pageKey: String): AdHolder? {
            return MixAdManager.findAdHolder(pageKey)
        }

        @JvmStatic
        fun showCachedAd(fragment: AdDelegateFragment, pageKey: String, container: ViewGroup): Boolean {
            val cachedAds = MixAdManager.cachedAds
            // When the manager refuses the cache for this page, nothing is shown or loaded here
            // and the caller gets false.
            if (!MixAdManager.canUseCache(pageKey)) {
                return false
            }
            // A page with no cache entry gets a fresh list that is not in the map; otherwise ads
            // is the cached list itself, so the removal below prunes expired ads from the cache in
            // place.
            val ads = cachedAds[pageKey] ?: ArrayList()
            ads.removeAll { !it.isAvailable() }
            // 取最后一个可用的缓存广告
            val ad = ads.lastOrNull { it.isAvailable() }
            if (ad is BannerAdHolder) {
                val adView = ad.ad
                if (adView != null) {
                    // A view can have only one parent, so the banner is taken out of its old
                    // container first; this removes every child of that parent, not just the
                    // banner.
                    if (adView.parent != null) {
                        (adView.parent as ViewGroup).removeAllViews()
                    }
                    container.removeAllViews()
                    container.addView(adView)
                    adView.resume()
                    // Here ads and the cached list are the same object, so this removal can leave
                    // the list empty, and the check below then starts a background refill with no
                    // container.
                    cachedAds[pageKey]?.remove(ad)
                    if (ads.isEmpty()) {
                        MixAdManager.loadBannerAd(pageKey, null, true)
                    }
                    return true
                }
            }
            // No usable banner was cached, so the manager is asked to load one into this
            // container, and false tells the caller that nothing is showing yet.
            MixAdManager.loadBannerAd(pageKey, container, false)
            return false
        }

        @JvmStatic
        fun showAd(fragment: AdDelegateFragment, pageKey: String, flags: Int): Boolean {
            // A clear 8 bit means force. For example, flags 14 is binary 1110, and 14 and 8 is 8,
            // so force is false.
            val force = (flags and 8) == 0
            val ad = MixAdManager.findAdHolder(pageKey, force = force) ?: return false
            if (ad is InterstitialAdHolder) {
                val interstitialAdImpl = ad.ad
                if (interstitialAdImpl != null) {
                    // Kept so that onDestroy can remove the callbacks attached below.
                    fragment.interstitialAd = ad
                    interstitialAdImpl.setFullScreenContentCallback(AdFullScreenCallback(fragment, pageKey, interstitialAdImpl, 0))
                    interstitialAdImpl.setOnPaidEventListener(PaidEventListener(25, pageKey, interstitialAdImpl))
                    interstitialAdImpl.show(fragment.requireActivity())
                }
                MixAdManager.onAdShown(pageKey)
                return true
            } else if (ad is RewardedAdHolder) {
                val rewardedAdImpl = ad.ad
                if (rewardedAdImpl != null) {
                    fragment.rewardedAd = ad
                    val user: String = MixAdManager.userId.toString()
                    // The user id and page key are attached as server-side verification data, so a
                    // reward confirmation sent to the server carries both.
                    val options = ServerSideVerificationOptions.Builder().setUserId(user).setCustomData(pageKey).build()
                    rewardedAdImpl.setServerSideVerificationOptions(options)
                    rewardedAdImpl.setFullScreenContentCallback(AdFullScreenCallback(fragment, pageKey, rewardedAdImpl, 1))
                    rewardedAdImpl.setOnPaidEventListener(PaidEventListener(24, pageKey, rewardedAdImpl))
                    // The reward amount from the SDK's reward callback is passed to every listener
                    // as the event value, together with this page key.
                    rewardedAdImpl.show(fragment.requireActivity()) { rewardItem ->
                        fragment.adInteractionCallbacks.forEach { callback ->
                            callback.onAdEvent(rewardItem.amount, pageKey)
                        }
                    }
                }
                return true
            } else {
                return false
            }
        }

        @JvmStatic
        fun notifyAdClosed(fragment: AdDelegateFragment, pageKey: String, flags: Int) {
            // Every listener receives the close with isRewarded set to false.
            fragment.adInteractionCallbacks.forEach { callback ->
                callback.onAdClosed(pageKey, false)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // 初始化各页面的加载状态
        pageKeys.forEach { page -> this.loadingStates[page] = LoadingState.NONE }

        // 监听广告管理器的状态变化
        MixAdManager.loadingState.observe(this) { state ->
            adInteractionCallbacks.forEach { callback ->
                callback.onStateChanged(state)
            }
        }
        // All three LiveData observers use this fragment as lifecycle owner, so they deliver only
        // while it is at least started and are removed when it is destroyed.
        MixAdManager.pageLoadingStates.observe(this) { (page, state) ->
            loadingStates[page] = state
            adInteractionCallbacks.forEach { callback ->
                callback.onLoadStateChanged(page, state)
            }
        }
        MixAdManager.adStateChanges.observe(this) { (page, state) ->
            adStates[page] = state
            adInteractionCallbacks.forEach { callback ->
                callback.onAdStateChanged(page, state)
            }
        }

        // 订阅 ViewModel 的事件
        val configDisposable = viewModel.configSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { configs ->
                adInteractionCallbacks.forEach { callback ->
                    callback.onConfigsChanged(configs)
                }
            }
            .subscribe()
        // Stored so onDetach can dispose it; the chain above hides the subject's type and moves
        // delivery to the main thread before any listener runs.
        disposables.add(configDisposable)
        val eventDisposable = viewModel.eventSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { }
            .subscribe()
        disposables.add(eventDisposable)
    }

    /**
     * CompositeDisposable.clear disposes the subscriptions but keeps the container usable, so a
     * later onAttach can add new ones; listeners must also be registered again after this.
     */
    override fun onDetach() {
        super.onDetach()
        // 清空回调
        adInteractionCallbacks.clear()
        // 释放所有订阅
        disposables.clear()
    }

    /**
     * The full-screen callbacks were built with this fragment, so clearing them and the paid
     * listeners on the last shown ads stops later ad events from reaching a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()

        val interstitialAd = this@AdDelegateFragment.interstitialAd
        if (interstitialAd != null) {
            val interstitialAdImpl = interstitialAd.ad
            interstitialAdImpl?.setFullScreenContentCallback(null)
            interstitialAdImpl?.setOnPaidEventListener(null)
        }

        val rewardedAd = this@AdDelegateFragment.rewardedAd
        if (rewardedAd != null) {
            val rewardedAdImpl = rewardedAd.ad
            rewardedAdImpl?.setFullScreenContentCallback(null)
            rewardedAdImpl?.setOnPaidEventListener(null)
        }
    }

    /**
     * These overrides pass lifecycle and visibility changes to the analytics auto-track helper
     * after the framework's own handling.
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

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
