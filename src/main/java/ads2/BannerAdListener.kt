/*
 * Turns MAX banner view callbacks into cached-ad objects, view updates and analytics events, with
 * adSource choosing between two flows. Response times are measured from the startTime given by the
 * caller, so the listener should be built right before the load request. In flow 0 a load attaches
 * the banner to the slot's container, evicts the slot's cache entry and publishes LOADED on
 * MixAdManager, while the other flow hands the wrapped ad to the payload's onLoaded. A failure
 * evicts the cache entry in both flows, but only flow 0 publishes a FAILED state. Clicks are
 * tracked, and the display, hide, expand and collapse callbacks do nothing.
 */
package ads2

import ads.AdEvents
import app.ralsavio.AdLoadState
import app.ralsavio.CachedBannerAd
import app.cache.SingleCache
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import core.AdContext
import group.mix.ad.domain.LoadingState
import group.mix.ad.manager.MixAdManager
import group.mix.ad.view.CustomBannerAdView
import java.util.UUID
import util.AdUtils

/**
 * Banner listener for two flows chosen by adSource. With 0, holder's payload must be a BannerSlot and the
 * banner is shown at once. Otherwise the payload must be an AdCallbackFactory that receives the
 * cached ad.
 */
class BannerAdListener(
    private val startTime: Long,
    private val page: String,
    private val adId: String,
    private val holder: Any,
    private val adView: MaxAdView,
    private val adSource: Int,
): MaxAdViewAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        // Milliseconds since the request began; for example, with startTime 1000 and the callback
        // at 1350, responseTime is 350.
        val elapsedTime = System.currentTimeMillis() - startTime
        when (adSource) {
            0 -> {
                val revenue = AdUtils.normalizeRevenue(ad.revenue)
                // The creativeId on load events is a new random UUID for each load rather than
                // ad.creativeId, so two loads of the same creative report different ids.
                var requestId = UUID.randomUUID().toString()
                val event = AdEvents.createEvent(
                    page = page,
                    placement = adId,
                    adFormat = "banner",
                    obtainCreativeId = true,
                    revenue = revenue,
                    creativeId = requestId,
                    networkName = ad.networkName,
                    responseTime = elapsedTime,
                    adFormatType = 1,
                );
                // An unchecked cast: if holder is not an AdContext or its payload is not a BannerSlot,
                // this throws ClassCastException inside the SDK callback.
                val adSlot: BannerSlot = (holder as AdContext).payload as BannerSlot
                val adConfig = adSlot.config

                // After the cast above succeeds, holder is smart-cast to AdContext, so its context
                // can be read without another cast.
                val customBannerAdView = CustomBannerAdView(holder.context)
                customBannerAdView.bannerAd = adView

                val cachedBannerAd = CachedBannerAd(
                    slotId = adId,
                    bannerView = customBannerAdView,
                    adFormatType = 1,
                    adEvent = event,
                )

                // The wrapper is marked LOADED before it is tracked, so anything reading it sees a
                // ready ad.
                cachedBannerAd.loadingState = group.mix.ad.domain.LoadingState.LOADED

                // The cache entry is keyed by the slot config's adId, not by this listener's adId
                // field.
                SingleCache.evict(adConfig.adId)

                // Show the freshly loaded banner in the slot's container
                val container = adSlot.container
                // The banner is attached to its wrapper before the container's old views are
                // removed, so the slot is only cleared once the new view is ready.
                customBannerAdView.attachBannerAd()

                // If the container is null, nothing is shown, but the LOADED state is still
                // published and the response is still tracked.
                container?.removeAllViews()
                container?.addView(customBannerAdView)

                // Subscribers of MixAdManager see the load under page adSlot.page, not under this
                // listener's page field.
                val adLoadState = AdLoadState(adSlot.page, "banner", 1, LoadingState.LOADED)
                MixAdManager.publish(adLoadState)
                // The tracked response is the same event stored inside cachedBannerAd, which
                // carries the UUID creativeId and the measured response time.
                AdEvents.trackAdResponse(cachedBannerAd.adEvent)
            }
            else -> {
                val revenue = AdUtils.normalizeRevenue(ad.revenue)
                var requestId = UUID.randomUUID().toString()
                val event = AdEvents.createEvent(
                    page = page,
                    placement = adId,
                    adFormat = "merc",
                    obtainCreativeId = true,
                    revenue = revenue,
                    creativeId = requestId,
                    networkName = ad.networkName,
                    responseTime = elapsedTime,
                    adFormatType = 1,
                );
                // This flow neither touches a container nor evicts the cache on success, and it
                // publishes no state; what happens next is left to the payload's onLoaded.
                var customBannerAdView = CustomBannerAdView((holder as AdContext).context)
                customBannerAdView.bannerAd = adView

                var cachedBannerAd = CachedBannerAd(
                    slotId = adId,
                    bannerView = customBannerAdView,
                    adFormatType = 1,
                    adEvent = event,
                )

                cachedBannerAd.loadingState = group.mix.ad.domain.LoadingState.LOADED

                // holder is already smart-cast to AdContext by the cast above; a payload of any
                // other type throws ClassCastException.
                val adCallbackFactory: AdCallbackFactory = holder.payload as AdCallbackFactory
                adCallbackFactory.onLoaded(cachedBannerAd)
            }
        }
    }

    /**
     * Failure events carry revenue 0.0, obtainCreativeId false and the SDK error code turned into
     * a string.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        val elapsedTime = System.currentTimeMillis() - startTime
        val code = error.code
        val message = error.message
        when (adSource) {
            0 -> {
                val adSlot: BannerSlot = (holder as AdContext).payload as BannerSlot
                val adConfig = adSlot.config

                SingleCache.evict(adConfig.adId)

                val adLoadState = AdLoadState(adSlot.page, "banner", 1, LoadingState.FAILED)
                MixAdManager.publish(adLoadState)

                // Page and placement here come from the slot and its config, not from this
                // listener's page and adId fields.
                AdEvents.trackAdResponse(AdEvents.createEvent(
                    page = adSlot.page,
                    placement = adConfig.adId,
                    adFormat = "banner",
                    revenue = 0.0,
                    obtainCreativeId = false,
                    errorCode = code.toString(),
                    errorMessage = message,
                    responseTime = elapsedTime,
                    adFormatType = 1,
                ))
            }
            else -> {
                // Unlike flow 0, this failure path publishes no FAILED state and only evicts the
                // cache and tracks the error.
                val adCallbackFactory: AdCallbackFactory = (holder as AdContext).payload as AdCallbackFactory

                SingleCache.evict(adCallbackFactory.config.adId)
                AdEvents.trackAdResponse(AdEvents.createEvent(
                    page = adCallbackFactory.page,
                    placement = adCallbackFactory.config.adId,
                    adFormat = "merc",
                    revenue = 0.0,
                    obtainCreativeId = false,
                    errorCode = code.toString(),
                    errorMessage = message,
                    responseTime = elapsedTime,
                    adFormatType = 1,
                ))
            }
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    /**
     * Click events pass revenue 0.0 and no creative id or network name, and the format label
     * follows the same adSource rule as loading.
     */
    override fun onAdClicked(ad: MaxAd) {
        when (adSource) {
            0 -> {
                val event = AdEvents.createEvent(
                    page = page,
                    placement = adId,
                    adFormat = "banner",
                    obtainCreativeId = true,
                    revenue = 0.0,
                    adFormatType = 1,
                )
                AdEvents.trackAdClick(event)
            }
            else -> {
                val event = AdEvents.createEvent(
                    page = page,
                    placement = adId,
                    adFormat = "merc",
                    obtainCreativeId = true,
                    revenue = 0.0,
                    adFormatType = 1,
                )
                AdEvents.trackAdClick(event)
            }
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }

    override fun onAdExpanded(ad: MaxAd) {
    }

    override fun onAdCollapsed(ad: MaxAd) {
    }

}
