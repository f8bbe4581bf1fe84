/*
 * Adapts MAX native ad loader callbacks for a single load to the AdCallbackFactory carried as
 * adContext's payload. A successful load wraps the ad together with its loader in a CachedNativeAd
 * marked LOADED and passes it to onLoaded. A click builds an event and passes it to onClick, and a
 * failure evicts the payload config's cache entry and tracks an error response. Each callback
 * casts the payload to AdCallbackFactory, so the context must carry one, and each override calls
 * super first.
 */
package ads2

import ads.AdEvents
import app.ralsavio.CachedNativeAd
import app.cache.SingleCache
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import core.AdContext
import java.util.UUID
import util.AdUtils

class NativeAdListener(
    private val startTime: Long,
    private val adId: String,
    private val page: String,
    private val nativeAdLoader: MaxNativeAdLoader,
    private val adContext: AdContext,
): MaxNativeAdListener() {
    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, nativeAd: MaxAd) {
        super.onNativeAdLoaded(nativeAdView, nativeAd)
        // Response time is measured from the caller's startTime, in milliseconds.
        val elapsedTime = System.currentTimeMillis() - startTime
        val revenue = AdUtils.normalizeRevenue(nativeAd.revenue)
        // Each load gets a random UUID as its creativeId; click events use the ad's real
        // creativeId instead.
        var requestId = UUID.randomUUID().toString()
        val event = AdEvents.createEvent(
            page = page,
            placement = adId,
            adFormat = "native",
            obtainCreativeId = true,
            revenue = revenue,
            creativeId = requestId,
            networkName = nativeAd.networkName,
            responseTime = elapsedTime,
            adFormatType = 1,
        );
        // The loader is stored with the ad, so whoever receives the cached ad has both the ad and
        // the loader that produced it.
        val cachedNativeAd = CachedNativeAd(
            slotId = adId,
            nativeAd = nativeAd,
            adFormatType = 1,
            adEvent = event,
            nativeAdLoader = nativeAdLoader,
        )

        cachedNativeAd.loadingState = group.mix.ad.domain.LoadingState.LOADED


        // A payload that is not an AdCallbackFactory throws ClassCastException inside the SDK
        // callback.
        val adCallbackFactory: AdCallbackFactory = adContext.payload as AdCallbackFactory

        adCallbackFactory.onLoaded(cachedNativeAd)
    }


    override fun onNativeAdClicked(ad: MaxAd) {
        super.onNativeAdClicked(ad)
        val event = AdEvents.createEvent(
            page = page,
            placement = adId,
            adFormat = "native",
            obtainCreativeId = true,
            revenue = 0.0,
            creativeId = ad.creativeId,
            networkName = ad.networkName,
            adFormatType = 1,
        )
        val adCallbackFactory: AdCallbackFactory = adContext.payload as AdCallbackFactory
        adCallbackFactory.onClick(event)
    }

    override fun onNativeAdLoadFailed(adUnitId: String, loadAdError: MaxError) {
        super.onNativeAdLoadFailed(adUnitId, loadAdError)
        val elapsedTime = System.currentTimeMillis() - startTime
        val code = loadAdError.code
        val message = loadAdError.message
        val adCallbackFactory: AdCallbackFactory = adContext.payload as AdCallbackFactory

        // Eviction and the event's page and placement all come from the payload, not from this
        // listener's fields, and no load state is published here, unlike in the rewarded listener.
        SingleCache.evict(adCallbackFactory.config.adId)
        AdEvents.trackAdResponse(AdEvents.createEvent(
            page = adCallbackFactory.page,
            placement = adCallbackFactory.config.adId,
            adFormat = "native",
            revenue = 0.0,
            obtainCreativeId = false,
            errorCode = code.toString(),
            errorMessage = message,
            responseTime = elapsedTime,
            adFormatType = 1,
        ))
    }
}
