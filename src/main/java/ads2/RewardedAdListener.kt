/*
 * Relays MAX callbacks for one MaxRewardedAd to two receivers: the global MixAdManager.callback
 * when one is set, and the AdCallbackFactory carried as adContext's payload. A successful load
 * wraps the ad in a CachedRewardedAd with a timed event and passes it to onLoaded. Display, hide,
 * click and display failure each notify the global callback first and then call the matching
 * factory method with a fresh event. A load failure evicts the cache entry, publishes FAILED and
 * tracks an error response. A reward is forwarded only to a global callback that also implements
 * MaxRewardedAdListener, after which the ad coordinator is told the ad closed.
 */
package ads2

import ads.AdEvents
import app.ralsavio.AdLoadState
import app.ralsavio.CachedRewardedAd
import app.cache.SingleCache
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import core.AdContext
import group.mix.ad.domain.LoadingState
import group.mix.ad.manager.MixAdManager
import java.util.UUID
import util.AdUtils

class RewardedAdListener(
    private val startTime: Long,
    private val adId: String,
    private val page: String,
    private val rewardedAd: MaxRewardedAd,
    private val adContext: AdContext,
): MaxRewardedAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        // Milliseconds from the caller's startTime to this callback.
        val elapsedTime = System.currentTimeMillis() - startTime
        val revenue = AdUtils.normalizeRevenue(ad.revenue)
        // The load event's creativeId is a random UUID for each load; later callbacks report
        // ad.creativeId.
        val requestId = UUID.randomUUID().toString()
        val event = AdEvents.createEvent(
            page = page,
            placement = adId,
            adFormat = "rewarded_video",
            obtainCreativeId = true,
            revenue = revenue,
            creativeId = requestId,
            networkName = ad.networkName,
            responseTime = elapsedTime,
            adFormatType = 1,
        )
        // The cache holds the same MaxRewardedAd instance this listener serves, so showing it
        // later goes back through this listener's callbacks.
        val cachedRewardedAd = CachedRewardedAd(
            slotId = adId,
            rewardedAd = rewardedAd,
            adFormatType = 1,
            adEvent = event,
        )

        cachedRewardedAd.loadingState = group.mix.ad.domain.LoadingState.LOADED
        val adCallbackFactory: AdCallbackFactory = adContext.payload as AdCallbackFactory

        adCallbackFactory.onLoaded(cachedRewardedAd)
    }


    override fun onAdDisplayed(ad: MaxAd) {
        // The global callback runs before the factory; if it throws, the factory is not notified
        // for this display.
        MixAdManager.callback?.onAdDisplayed(ad)
        val adCallbackFactory: AdCallbackFactory = adContext.payload as AdCallbackFactory

        // Display, hide and click events pass no revenue, unlike the load event.
        adCallbackFactory.onDisplayed(AdEvents.createEvent(
            page = page,
            placement = adId,
            adFormat = "rewarded_video",
            obtainCreativeId = true,
            creativeId = ad.creativeId,
            networkName = ad.networkName,
            adFormatType = 1,
        ))
    }

    override fun onAdHidden(ad: MaxAd) {
        MixAdManager.callback?.onAdHidden(ad)
        val adCallbackFactory: AdCallbackFactory = adContext.payload as AdCallbackFactory
        adCallbackFactory.onHidden(AdEvents.createEvent(
            page = page,
            placement = adId,
            adFormat = "rewarded_video",
            obtainCreativeId = true,
            creativeId = ad.creativeId,
            networkName = ad.networkName,
            adFormatType = 1,
        ))
    }

    override fun onAdClicked(ad: MaxAd) {
        MixAdManager.callback?.onAdClicked(ad)
        val adCallbackFactory: AdCallbackFactory = adContext.payload as AdCallbackFactory

        adCallbackFactory.onClick(AdEvents.createEvent(
            page = page,
            placement = adId,
            adFormat = "rewarded_video",
            obtainCreativeId = true,
            creativeId = ad.creativeId,
            networkName = ad.networkName,
            adFormatType = 1,
        ))
    }

    /**
     * The failure is timed from the same startTime as a successful load, so both responses can be
     * compared.
     */
    override fun onAdLoadFailed(adUnitId: String, loadAdError: MaxError) {
        val elapsedTime = System.currentTimeMillis() - startTime
        val error = loadAdError
        val code = error.code
        val message = error.message
        val adCallbackFactory: AdCallbackFactory = adContext.payload as AdCallbackFactory

        // The cache key and the reported page and placement come from the payload, not from this
        // listener's adId and page.
        SingleCache.evict(adCallbackFactory.config.adId)

        // Subscribers of MixAdManager learn of the failure under the payload's page with the
        // "rewarded_video" label.
        val adLoadState = AdLoadState(adCallbackFactory.page, "rewarded_video", 1, LoadingState.FAILED)
        MixAdManager.publish(adLoadState)

        AdEvents.trackAdResponse(AdEvents.createEvent(
            page = adCallbackFactory.page,
            placement = adCallbackFactory.config.adId,
            adFormat = "rewarded_video",
            revenue = 0.0,
            obtainCreativeId = false,
            errorCode = code.toString(),
            errorMessage = message,
            responseTime = elapsedTime,
            adFormatType = 1,
        ))
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        MixAdManager.callback?.onAdDisplayFailed(ad, error)
        val adCallbackFactory: AdCallbackFactory = adContext.payload as AdCallbackFactory

        // This event passes the ad's creativeId explicitly while obtainCreativeId is false, along
        // with the error code as a string.
        adCallbackFactory.onDisplayFailed(AdEvents.createEvent(
            obtainCreativeId = false,
            page = page,
            placement = adId,
            adFormat = "rewarded_video",
            errorCode = error.code.toString(),
            errorMessage = error.message,
            creativeId = ad.creativeId,
            networkName = ad.networkName,
            adFormatType = 1,
        ))
    }

    /**
     * The safe cast means a global callback that is set but does not implement
     * MaxRewardedAdListener never receives the reward.
     */
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        (MixAdManager.callback as? MaxRewardedAdListener)?.onUserRewarded(ad, reward)
        AdEvents.createEvent(
            page = page,
            placement = adId,
            adFormat = "rewarded_video",
            obtainCreativeId = true,
            creativeId = ad.creativeId,
            networkName = ad.networkName,
            adFormatType = 1,
        )

        // adCoordinator may be null; when present, onClosed runs on reward here and not in
        // onAdHidden.
        val adCoordinator = MixAdManager.adCoordinator
        adCoordinator?.onClosed()
    }
}
