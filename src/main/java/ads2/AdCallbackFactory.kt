package ads2

import ads.AdEvents
import ads.pool.MixAdConfig
import adutil.isRewardedAdType
import app.ralsavio.AdEvent
import app.ralsavio.AdLoadState
import app.ralsavio.CachedAd
import app.ralsavio.RalsaVioItem
import group.mix.ad.domain.LoadingState
import group.mix.ad.manager.MixAdManager

/**
 * Takes the result of one MAX load for the page: a loaded ad goes to the page's own cache (pool
 * level 10, rewarded pages sharing "RewardsPopup") or to the shared pool, and LOADED is published;
 * the show events are tracked. kind is the ad format (0 app-open, 1 interstitial, 2 MREC,
 * 3 rewarded, 4 native).
 */
class AdCallbackFactory(val config: MixAdConfig, val page: String, val kind: Int) {
    fun onLoaded(ad: CachedAd) {
        if (config.poolLevel == 10) {
            MixAdManager.cacheAd(if (page.isRewardedAdType()) "RewardsPopup" else page, ad)
        } else {
            MixAdManager.addPoolAd(RalsaVioItem(config.weight, config.poolLevel, config.adType, ad))
        }
        MixAdManager.publish(AdLoadState(page, ad.adEvent.adType, config.platform, LoadingState.LOADED, config.poolLevel))
        AdEvents.trackAdResponse(ad.adEvent)
    }

    fun onDisplayed(event: AdEvent) = AdEvents.trackAdImpression(event)

    fun onDisplayFailed(event: AdEvent) = AdEvents.trackAdImpression(event)

    fun onHidden(event: AdEvent) = AdEvents.trackAdClose(event)

    fun onClick(event: AdEvent) = AdEvents.trackAdClick(event)
}
