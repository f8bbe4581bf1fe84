/*
 * Handles one MAX interstitial or app-open load and the show events that follow it. On load it
 * builds a tracking event and wraps the ad in a cached holder marked LOADED. It then passes that
 * holder to the AdCallbackFactory held in adContext.payload, which caches or pools it and
 * publishes LOADED. Display, hide and click events go to the factory, and also to
 * MixAdManager.callback when one is set. A load failure evicts the cached entry, publishes FAILED
 * and tracks the error.
 */
package adlistener

import ads.AdEvents
import ads2.AdCallbackFactory
import app.cache.SingleCache
import app.ralsavio.AdLoadState
import app.ralsavio.CachedAppOpenAd
import app.ralsavio.CachedInterstitialAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import core.AdContext
import group.mix.ad.domain.LoadingState
import group.mix.ad.manager.MixAdManager
import java.util.UUID
import util.AdUtils

/**
 * The MAX listener of an interstitial (kind 3) or app-open (kind 2) load, as RewardedAdListener is
 * of a rewarded one: the loaded ad goes to the AdCallbackFactory in adContext.payload, the show
 * events are tracked through it.
 */
class FullscreenAdListener(
    private val startTime: Long,
    private val adId: String,
    private val page: String,
    private val fullscreenAd: Any,
    private val adContext: AdContext,
    private val kind: Int,
) : MaxAdListener {
    /**
     * Only kind 2 counts as app-open; kind 3 or any other value gives "interstitial".
     */
    private val adType = if (kind == 2) "appopen" else "interstitial"

    /**
     * This is read again on every call. The cast throws if payload is not an AdCallbackFactory.
     */
    private val factory get() = adContext.payload as AdCallbackFactory

    override fun onAdLoaded(ad: MaxAd) {
        // responseTime is the time since startTime in milliseconds, e.g. a start at 1000 and a
        // load at 2500 give 1500. creativeId here is a fresh random UUID, not the ad's own.
        val event = AdEvents.createEvent(
            page = page,
            placement = adId,
            adFormat = adType,
            obtainCreativeId = true,
            revenue = AdUtils.normalizeRevenue(ad.revenue),
            creativeId = UUID.randomUUID().toString(),
            networkName = ad.networkName,
            responseTime = System.currentTimeMillis() - startTime,
            adFormatType = 1,
        )
        // This uses the same kind test as adType, so the holder type always matches the tracked
        // format.
        val cached = if (kind == 2) {
            CachedAppOpenAd(adId, fullscreenAd, 1, event)
        } else {
            CachedInterstitialAd(adId, fullscreenAd, 1, event)
        }
        // The state is set before onLoaded, which stores the holder in the page cache or the pool.
        cached.loadingState = LoadingState.LOADED
        factory.onLoaded(cached)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        factory.onDisplayed(showEvent(ad))
        // The tracking event goes to the factory first, then to the manager callback if there is
        // one.
        MixAdManager.callback?.onAdDisplayed(ad)
    }

    override fun onAdHidden(ad: MaxAd) {
        factory.onHidden(showEvent(ad))
        MixAdManager.callback?.onAdHidden(ad)
    }

    override fun onAdClicked(ad: MaxAd) {
        factory.onClick(showEvent(ad))
        MixAdManager.callback?.onAdClicked(ad)
    }

    /**
     * The failure path uses the factory's page and config adId, not this listener's page and adId.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        val factory = factory
        // The cache entry for that adId is evicted before FAILED is published.
        SingleCache.evict(factory.config.adId)
        // The state is published with platform 1, the same value as adFormatType in this
        // listener's events.
        MixAdManager.publish(AdLoadState(factory.page, adType, 1, LoadingState.FAILED))
        AdEvents.trackAdResponse(
            AdEvents.createEvent(
                page = factory.page,
                placement = factory.config.adId,
                adFormat = adType,
                obtainCreativeId = false,
                errorCode = error.code.toString(),
                errorMessage = error.message,
                responseTime = System.currentTimeMillis() - startTime,
                adFormatType = 1,
            ),
        )
    }

    /**
     * The callback is told first, then the factory, which records this through trackAdImpression.
     * The ad's own creativeId and network are sent along with the error code and message.
     */
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        MixAdManager.callback?.onAdDisplayFailed(ad, error)
        factory.onDisplayFailed(
            AdEvents.createEvent(
                page = page,
                placement = adId,
                adFormat = adType,
                obtainCreativeId = false,
                errorCode = error.code.toString(),
                errorMessage = error.message,
                creativeId = ad.creativeId,
                networkName = ad.networkName,
                adFormatType = 1,
            ),
        )
    }

    /**
     * This event is shared by the displayed, hidden and clicked paths. It carries the ad's
     * creativeId and network but no revenue or response time.
     */
    private fun showEvent(ad: MaxAd) = AdEvents.createEvent(
        page = page,
        placement = adId,
        adFormat = adType,
        obtainCreativeId = true,
        creativeId = ad.creativeId,
        networkName = ad.networkName,
        adFormatType = 1,
    )
}
