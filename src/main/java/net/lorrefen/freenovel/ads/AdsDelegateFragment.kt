/*
 * Decides for each ad page whether an ad may be shown, and shows interstitial or rewarded ads.
 * requestAd asks the view model for a page's config. The config comes back through rawAdConfig, is
 * stored in adConfigs and is checked by processAdConfig. That method hands the pageListener a
 * cached, unexpired AdItem for the page, or null while it starts a new load. showAd takes the ad
 * out of AdsCacheManager, starts a reload, then shows it. The subscriptions are made in onAttach
 * and disposed in onDestroy.
 */
package net.lorrefen.freenovel.ads

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.base.core.analytics.AnalyticsHolder
import app.base.core.analytics.ReferHolder
import app.base.core.data.RepositoryProvider
import app.base.core.state.LoginState
import app.base.core.ui.showToast
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import feature.main.ads.delegate.AdItem
import feature.main.ads.delegate.OnAdsLoadedListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import lib.domain.model.ads.AdConfig
import lib.domain.tracking.event.EventTracker

class AdsDelegateFragment: Fragment() {
  companion object {
    /**
     * Only pages and the VIP flag travel in the arguments. pages is read lazily from them, and
     * vip_state is read in onAttach.
     */
    fun newInstance(pages: List<String>, vipState: Boolean): AdsDelegateFragment {
      return AdsDelegateFragment().apply {
        arguments = bundleOf(
            "pages" to pages,
            "vip_state" to vipState
        )
      }
    }
  }

  var pageListener: OnAdsLoadedListener? = null

  private val disposables by lazy { CompositeDisposable() }

  /**
   * Falls back to an empty list when there are no arguments. It is first read when the view model
   * is created in onAttach.
   */
  private val pages by lazy { arguments?.getStringArrayList("pages") ?: ArrayList() }

  /**
   * Ad configs by page
   */
  private val adConfigs by lazy { mutableMapOf<String, AdConfig>() }

  /**
   * A null value means the page passed its checks but no usable ad was cached yet. The whole map
   * goes to the listener.
   */
  private val adItems by lazy { mutableMapOf<String, AdItem?>() }

  private val viewModel by viewModels<AdsDelegateViewModel> { AdsDelegateViewModel.Factory(pages) }

  private var vipState = false
  private var isRewardEarned = false
  private var isRewardPending = false

  private val rewardedPageList by lazy { listOf("chapter_audio", "chapter_end", "welfare") }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    arguments?.let {
      vipState = it.getBoolean("vip_state", false)
    }

    // Both streams are observed on the main thread, so adConfigs, adItems and the listener are
    // only touched there.
    disposables.addAll(
        viewModel.rawAdConfig
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
              // A newer config for a page replaces the older one, and refreshAd reuses it later.
              adConfigs[it.page] = it
              processAdConfig(it)
            }
            .subscribe(),
        viewModel.fetchAdEvent
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
              toast(it)
            }
            .subscribe()
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun toast(message: String) {
    showToast(requireContext(), message)
  }

  fun processAdConfig(adConfig: AdConfig) {
    if (!vipState && AdsCacheManager.getInstance().isAdReady(adConfig.page)) {
      // True while the cooldown is still running. For example, a lastShowTime 10 s ago with
      // intervalSeconds 30 gives 10000 < 30000, so pages that need !showInterval are blocked.
      val showInterval = System.currentTimeMillis() - adConfig.lastShowTime < adConfig.intervalSeconds * 1000L
      // Any nonzero count passes, negative values included. Only exactly zero blocks the page.
      val totalThreshold = (adConfig.totalTimes != 0)

      // Some pages are limited by the remaining times and/or the interval since the last show
      val shouldShow = when (adConfig.page) {
        "new_chapter" -> {
          totalThreshold
        }
        "welfare_task" -> {
          !showInterval && totalThreshold
        }
        "detail" -> {
          !showInterval
        }
        "chapter_end" -> {
          !showInterval && totalThreshold
        }
        "chapter_audio" -> totalThreshold
        "welfare" -> {
          !showInterval && totalThreshold
        }
        else -> true
      }

      // Pages not named above have no count or cooldown limit. Nothing happens if no pageListener
      // is set.
      if (shouldShow) {
        pageListener?.let { listener ->
          listener.onAdsLoadedForPage(adConfig.page to adConfig)
          // Uses the cached ad only when it exists and has not expired. Otherwise it starts a load
          // and records null, so the listener learns the page is pending.
          AdsCacheManager.getInstance().let { cacheManager ->
            val unitId = cacheManager.pageAdUnits[adConfig.page]
            unitId?.let { uid ->
              val item = cacheManager.adCache[uid]
              return@let if (item != null && !item.isExpired()) item
              else {
                cacheManager.loadAd(adConfig.page, uid)
                null
              }
            }
          }.also { ad ->
            adItems[adConfig.page] = ad
          }
          listener.onAdsLoaded(adItems)
        }
      }
    }
    // Runs on every call, even for VIP users or pages whose ad was skipped.
    if (RepositoryProvider.userRepository().userToken().isNotBlank()) {
      LoginState.setLoggedIn(true)
    }
  }

  fun requestAd(page: String) {
    viewModel.fetchAdConfig(page)
  }

  fun refreshAd(page: String) {
    // Pages that were never requested, or were dropped after running out, are ignored.
    val item = adConfigs[page] ?: return
    // reader_bottom is re-checked even when its count is zero, so it is never removed here.
    if (page == "reader_bottom") {
      processAdConfig(item)
      return
    }
    // A zero count removes the stored config, so later refreshes do nothing until requestAd
    // fetches it again.
    if (item.totalTimes == 0) {
      adConfigs.remove(page)
      return
    }
    processAdConfig(item)
  }

  fun showAd(page: String) {
    AnalyticsHolder.mFbLogger.logEvent("ad_show", bundleOf("position" to page))
    val userId = RepositoryProvider.currentUserId()
    val data = hashMapOf<String, Any>("position" to page)
    ReferHolder.refer?.let { data["refer"] = it }
    ReferHolder.referParams?.let { data["refer_params"] = it }
    EventTracker.track("ad_show", userId, data)
    // The ad is taken out of the cache and a reload starts right away, even when the item is
    // expired or absent.
    adItems.remove(page)
    if (rewardedPageList.contains(page)) {
      rewardListener.page = page
    }
    val ad: AdItem? = AdsCacheManager.getInstance().let { cacheManager ->
      val unitId = cacheManager.pageAdUnits[page]
      unitId?.let { it ->
        val item = cacheManager.adCache.remove(it)
        cacheManager.loadAd(page, it)
        if (item != null && !item.isExpired()) {
          item
        } else null
      }
    }

    when (ad) {
      is AdItem.Interstitial -> {
        if (ad.interstitialAd.isLoaded) {
          ad.interstitialAd.show()
        }
      }
      is AdItem.Rewarded -> {
        // Both reward flags are reset before each rewarded ad is shown.
        isRewardEarned = false
        isRewardPending = false
        ad.rewardedAd.apply {
          // The user id and the page go to the ad's server-side verification.
          setServerSideVerificationOptions(
                  ServerSideVerificationOptions.Builder()
                          .setUserId(RepositoryProvider.currentUserId().toString())
                          .setCustomData(page)
                          .build()
          )
        }
        // An ad that has not loaded is not shown, and it has already been removed from the cache.
        if (ad.rewardedAd.isLoaded) {
          ad.rewardedAd.show(activity, rewardListener)
        }
      }
    }
  }

  /**
   * A [RewardedAdCallback] that remembers the page the rewarded ad was shown for
   */
  private val rewardListener = object : RewardedAdCallback() {
    // Set in showAd only for pages in rewardedPageList. For other pages it keeps its earlier
    // value.
    var page: String = ""

    override fun onUserEarnedReward(reward: RewardItem) {
    }
  }
}
