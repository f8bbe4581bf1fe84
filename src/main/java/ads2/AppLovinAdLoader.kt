/*
 * Starts AppLovin MAX ad loads for the ad manager. Both presenter callbacks go into the static
 * startLoad. It checks connectivity and reports a LOADING state. It then builds the SDK object for
 * the requested format, attaches listeners that carry the start time and an AdContext, and calls
 * loadAd. Results come back later through those listeners, not as return values. With no
 * connection, no SDK object is created: the ad id is evicted from SingleCache, a failed response
 * event is tracked and a FAILED state is reported. The context field must be assigned before
 * either presenter method runs.
 */
package ads2

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.util.TypedValue
import android.widget.FrameLayout
import app.ralsavio.AdLoadState
import app.cache.SingleCache
import ads.AdEvents
import ads.pool.MixAdConfig
import com.applovin.mediation.MaxAdFormat
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.sdk.AppLovinSdkUtils
import group.mix.ad.domain.LoadingState
import group.mix.ad.manager.AdPresenter
import group.mix.ad.manager.MixAdManager
import io.reactivex.internal.operators.single.n_2
import core.AdContext
import adutil.AdUtils
import adlistener.FullscreenAdListener

class AppLovinAdLoader : AdPresenter {
    var initialized = false
    /**
     * Both presenter methods read this field, so calling either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun attachAdView(config: MixAdConfig, banner: FrameLayout) {
        // Always requests a "banner" under the page name "reader_bottom", whatever the config's
        // own page is. The frame is passed on so the banner branch can hand it to BannerSlot.
        startLoad("banner", this.context, config, "reader_bottom", banner)
    }

    override fun notifyAdState(page: String, config: MixAdConfig) {
        // pool level 10 takes the ad type from the page instead of the config
        val adTypeFromConfig = if (config.poolLevel == 10) {
            AdUtils.adTypeForPage(page)
        } else {
            config.adType
        }
        // No frame is supplied on this path, so if the resolved type is "banner", BannerSlot
        // receives a null layout. For example, a config with poolLevel 3 and adType "interstitial"
        // goes straight to the interstitial branch.
        startLoad(adTypeFromConfig, this.context, config, page, null)
    }

    companion object {
        @JvmStatic
        fun startLoad(
            adType: String,
            context: Context,
            config: MixAdConfig,
            page: String,
            bottomLayout: FrameLayout?
        ) {
            val adId = config.adId
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no default network, and the check below
            // treats that the same as disconnected.
            val networkInfo = connectivityManager.activeNetworkInfo

            if (networkInfo != null && networkInfo.isConnected) {
                // LOADING is sent before the type is matched. An adType that matches no branch
                // still reports LOADING, but nothing loads and no failure is reported from here.
                MixAdManager.getInstance()
                    .notifyStateFromAdUI(
                        AdLoadState(
                            page,
                            adType,
                            1,
                            LoadingState.LOADING
                        )
                    )
                // Each branch uses two page values. The page argument goes into AdContext, while
                // config.page goes into the listeners. These can differ: attachAdView passes
                // "reader_bottom" whatever config.page holds.
                when (adType) {
                    "banner" -> {
                        val adContext = AdContext(
                            context,
                            config,
                            BannerSlot(config, page, bottomLayout)
                        )
                        // Captured just before the SDK object is created and handed to the
                        // listener as the start timestamp of this load.
                        val startTime = System.currentTimeMillis()
                        val maxAdView = MaxAdView(adId)
                        val bannerListener = BannerAdListener(
                            startTime,
                            config.page,
                            adId,
                            adContext,
                            maxAdView,
                            0
                        )
                        maxAdView.setRevenueListener(
                            AdRevenueListener(
                                config.page,
                                adId,
                                0
                            )
                        )
                        maxAdView.setListener(bannerListener)
                        maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
                        // Auto-refresh is paused so the view shows only the ad fetched by the
                        // explicit loadAd below. The extra parameter asks MAX to apply that pause
                        // immediately rather than after the current refresh cycle.
                        maxAdView.stopAutoRefresh()
                        // Converts 50 dp to pixels with the system display metrics, and toInt
                        // truncates: at density 2.75 this gives 137.5, stored as 137.
                        val heightdp = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            50.0f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                        // A width of -1 is MATCH_PARENT, so the banner spans its parent at a fixed
                        // 50 dp height.
                        val layoutParams = FrameLayout.LayoutParams(-1, heightdp)
                        maxAdView.setLayoutParams(layoutParams)
                        maxAdView.loadAd()
                    }

                    "merc" -> {
                        val adContext = AdContext(
                            context,
                            config,
                            AdCallbackFactory(config, page, 2),
                            '\u0000'
                        )
                        val startTime = System.currentTimeMillis()
                        val maxAdView = MaxAdView(
                            adId,
                            MaxAdFormat.MREC
                        )
                        val bannerListener = BannerAdListener(
                            startTime,
                            config.page,
                            adId,
                            adContext,
                            maxAdView,
                            1
                        )
                        maxAdView.setRevenueListener(
                            AdRevenueListener(config.page, adId, 1)
                        )
                        maxAdView.setListener(bannerListener)
                        maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
                        maxAdView.stopAutoRefresh()
                        // MREC is sized at 300 by 250 dp. Unlike the banner branch, the conversion
                        // here uses the passed context rather than the system resources.
                        val width = AppLovinSdkUtils.dpToPx(context, 300)
                        val height = AppLovinSdkUtils.dpToPx(context, 250)
                        val layoutParams = FrameLayout.LayoutParams(width, height)
                        maxAdView.setLayoutParams(layoutParams)
                        maxAdView.loadAd()
                    }

                    "interstitial" -> {
                        val adContext =
                            AdContext(
                                context,
                                config,
                                AdCallbackFactory(config, page, 1),
                                0.toByte()
                            )
                        val startTime = System.currentTimeMillis()
                        // Each call creates a new interstitial object, which is referenced only by
                        // this listener once the method returns.
                        val interstitialAd = MaxInterstitialAd(adId)
                        val interstitialListener = FullscreenAdListener(
                            startTime,
                            adId,
                            config.page,
                            interstitialAd,
                            adContext,
                            3
                        )
                        interstitialAd.setListener(interstitialListener)
                        interstitialAd.loadAd()
                    }

                    "appopen" -> {
                        val adContext = AdContext(
                            context,
                            config,
                            AdCallbackFactory(config, page, 0)
                        )
                        val startTime = System.currentTimeMillis()
                        // The app-open ad, like the interstitial, is given a FullscreenAdListener,
                        // but with a different trailing code.
                        val appOpenAd = MaxAppOpenAd(adId)

                        appOpenAd.setListener(
                            FullscreenAdListener(
                                startTime,
                                adId,
                                config.page,
                                appOpenAd,
                                adContext,
                                2
                            )
                        )
                        appOpenAd.loadAd()
                    }

                    "rewarded_video" -> {
                        val adContext = AdContext(
                            context,
                            config,
                            AdCallbackFactory(config, page, 4),
                            0.toShort()
                        )
                        val startTime = System.currentTimeMillis()
                        // getInstance returns the SDK's shared rewarded object for this ad unit
                        // id. A repeated load for the same adId reuses that object, and
                        // setListener replaces the earlier listener.
                        val rewardedAd = MaxRewardedAd.getInstance(adId)
                        val rewardListener = RewardedAdListener(
                            startTime,
                            adId,
                            config.page,
                            rewardedAd,
                            adContext
                        )

                        rewardedAd.setListener(rewardListener)
                        rewardedAd.loadAd()
                    }

                    "native" -> {
                        val adContext = AdContext(
                            context,
                            config,
                            AdCallbackFactory(config, page, 3),
                            0
                        )
                        val startTime = System.currentTimeMillis()
                        // No view or layout is set up for native ads here; the loader and its
                        // listener are the only objects created.
                        val nativeAdLoader = MaxNativeAdLoader(adId)

                        nativeAdLoader.setNativeAdListener(
                            NativeAdListener(startTime, adId, config.page, nativeAdLoader, adContext)
                        )
                        nativeAdLoader.loadAd()
                    }
                }
            } else {
                val cache: n_2 = SingleCache.cache
                // Drops any SingleCache entry keyed by this ad id before the failure is reported.
                SingleCache.evict(adId)
                // Records the offline case with a 0.0 value, a false flag, code "-1" and the
                // literal message, with network passed by name.
                AdEvents.trackAdResponse(
                    AdEvents.createEvent(
                        page,
                        adId,
                        adType,
                        0.0,
                        false,
                        "-1",
                        "network not connected!!!",
                        network = 1,
                    )
                )
                // This branch sends only FAILED, since LOADING is reported only when a connection
                // exists.
                MixAdManager.getInstance()
                    .notifyStateFromAdUI(
                        AdLoadState(page, adType, 1, LoadingState.FAILED, 10)
                    )
            }
        }
    }
}
