/*
 * Loads and shows ads for the app's pages from inside a fragment. On attach it marks each known
 * page NONE, starts the AdManager and ties it to the fragment lifecycle. It then subscribes to the
 * manager's LiveData events and to the view model's load requests, which call AdManager.loadAd.
 * Load, failure and impression events update loadingStates and are passed on to the registered
 * AdInteractionCallback list. Callers use showAdIfReady to show a cached interstitial or rewarded
 * ad, and onDetach drops the callbacks, the held interstitial and the Rx subscriptions.
 */
package net.lorrefen.freenovel.ads

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import user.UserManager

class AdDelegateFragment : Fragment() {

    /**
     * Cleared rather than disposed in onDetach, so it can take new subscriptions if the fragment
     * attaches again.
     */
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    val adManager by lazy { AdManager() }
    var interstitialAdWrapper: InterstitialAdWrapper? = null

    /**
     * The factory calls requireContext, so the view model must first be read only after the
     * fragment is attached, as onAttach does.
     */
    private val viewModel: AdsDelegateViewModel by viewModels { AdsDelegateViewModel.Factory(requireContext()) }

    /**
     * Each page listed here starts as NONE in loadingStates on attach.
     */
    private val pages by lazy {
        arrayListOf(
            ConstantUtil.AD_PAGE_ALLO_ADS,
            ConstantUtil.AD_PAGE_ALLO_REWARD,
            ConstantUtil.AD_PAGE_CHAPTER_ALLO_COINS,
            ConstantUtil.AD_PAGE_CHAPTER_ENTER,
            ConstantUtil.AD_PAGE_CHAPTER_MERC,
            ConstantUtil.AD_PAGE_READ_REWARD,
            ConstantUtil.AD_PAGE_GIFT_ONE,
            ConstantUtil.AD_PAGE_GIFT_TWO
        )
    }
    private val loadingStates by lazy { mutableMapOf<String, LoadingState>() }
    /**
     * Listeners for ad events, filled through addInteractionCallback and emptied in onDetach.
     */
    val adInteractionCallbacks = ArrayList<AdInteractionCallback>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        pages.forEach { loadingStates[it] = LoadingState.NONE }
        adManager.adHelper.start()
        lifecycle.addObserver(adManager)
        adManager.initContext(requireContext())

        // Gift pages still update their state but are not reported to listeners as loaded or
        // failed.
        adManager.onRewardedAdLoadedSuccess.observe(this, Observer {
            loadingStates[it] = LoadingState.LOADED
            adInteractionCallbacks.forEach { callback ->
                if (it != ConstantUtil.AD_PAGE_GIFT_ONE && it != ConstantUtil.AD_PAGE_GIFT_TWO) {
                    callback.onRewardedAdLoaded(it)
                }
            }
        })

        adManager.onInterstitialAdLoadedSuccess.observe(this, Observer {
            loadingStates[it] = LoadingState.LOADED
        })

        adManager.onAdFailedToLoad.observe(this, Observer {
            loadingStates[it] = LoadingState.FAILED
            adInteractionCallbacks.forEach { callback ->
                if (it != ConstantUtil.AD_PAGE_GIFT_ONE && it != ConstantUtil.AD_PAGE_GIFT_TWO) {
                    callback.onRewardedAdFailedToLoad(it)
                }
            }
        })

        adManager.onAdImpressed.observe(this, Observer {
            adInteractionCallbacks.forEach { callback ->
                callback.onAdImpressed(it)
            }
        })

        // Each load request starts the load on the main thread and tells listeners an ad is about
        // to load, for every page including gift pages.
        disposables.add(
            viewModel.loadAdEvent
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    adManager.loadAd(it)
                    adInteractionCallbacks.forEach { callback ->
                        callback.onRewardedAdWillLoad(it)
                    }
                }
        )
    }

    override fun onDetach() {
        super.onDetach()
        // Removes the show callback so the ad no longer points back to this fragment.
        interstitialAdWrapper?.let { it.ad?.fullScreenContentCallback = null }
        interstitialAdWrapper = null
        adInteractionCallbacks.clear()
        disposables.clear()
    }

    fun addInteractionCallback(adInteractionCallback: AdInteractionCallback) {
        // Listeners that are already in the list, compared by equals, are skipped so none is
        // notified twice.
        if (!adInteractionCallbacks.contains(adInteractionCallback)) {
            adInteractionCallbacks.add(adInteractionCallback)
        }
    }

    fun getAdWrapper(page: String): AdWrapper? = adManager.getAd(page)

    // 判断某个页面是否有广告
    fun hasAdForPage(page: String): Boolean {
        return adManager.hasAdForPage(page)
    }

    /**
     * Returns true when AdManager holds a wrapper for the page and false otherwise.
     */
    fun showAdIfReady(page: String): Boolean {
        adManager.getAd(page)?.let {
            when (it) {
                is InterstitialAdWrapper -> {
                    interstitialAdWrapper = it
                    it.ad?.let { ad ->
                        ad.fullScreenContentCallback = FullScreenCallback(this, page)
                        ad.show(requireActivity())
                    }
                    // Only the interstitial branch decrements the show count here.
                    decrementAdConfigShowNum(page)
                }
                is RewardedAdWrapper -> {
                    // Server-side verification receives the current user id, with the page name as
                    // custom data.
                    it.ad?.let { ad ->
                        ad.setServerSideVerificationOptions(
                            ServerSideVerificationOptions.Builder()
                                .setUserId(UserManager.getUserId().toString())
                                .setCustomData(page)
                                .build()
                        )
                        ad.fullScreenContentCallback = FullScreenCallback(this, page, null)
                        // For example, GIFT_TWO gets only onUserEarnedSecondReward, ALLO_ADS gets
                        // both second and normal reward, GIFT_ONE gets neither, and any other page
                        // gets only onUserEarnedReward.
                        ad.show(requireActivity()) { item ->
                            if (page == ConstantUtil.AD_PAGE_GIFT_TWO || page == ConstantUtil.AD_PAGE_ALLO_ADS) {
                                adInteractionCallbacks.forEach { callback ->
                                    callback.onUserEarnedSecondReward(item.type, item.amount)
                                }
                            }
                            if (page != ConstantUtil.AD_PAGE_GIFT_ONE && page != ConstantUtil.AD_PAGE_GIFT_TWO) {
                                adInteractionCallbacks.forEach { callback ->
                                    callback.onUserEarnedReward(item.type, item.amount)
                                }
                            }
                        }
                    }
                }
            }
            return true
        }
        return false
    }

    fun decrementAdConfigShowNum(page: String) {
        viewModel.decrementAdConfigShowNum(page)
    }
}
