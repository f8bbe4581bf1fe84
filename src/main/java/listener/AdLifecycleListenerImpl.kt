package listener

import android.app.Activity
import ads.AdEventBus
import ads.AdEvents
import ads.PendingAds
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import group.mix.ad.domain.AdState
import group.mix.ad.manager.MixAdManager

/**
 * The events of one AppLovin MAX app-open show, handled as AppOpenShowCallback handles an AdMob
 * one: the callback gets false on a failed show and true on dismissal.
 */
class AdLifecycleListenerImpl(
    private val pageId: String,
    private val ad: MaxAppOpenAd,
    private val callback: (Boolean) -> Unit,
    private val activity: Activity,
) : MaxAdListener {
    override fun onAdLoaded(maxAd: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

    override fun onAdDisplayed(maxAd: MaxAd) {
        // A show is in progress until it is hidden or fails, so a second one is refused (1407).
        PendingAds.initialized = true
        AdEvents.trackAdImpression(event(maxAd, true))
        MixAdManager.decrementAdConfigLastShowTime(pageId)
    }

    override fun onAdClicked(maxAd: MaxAd) {
        AdEvents.trackAdClick(event(maxAd, true))
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
        callback(false)
        PendingAds.initialized = false
        AdEvents.trackAdImpression(
            AdEvents.createEvent(pageId, ad.adUnitId, "appopen", success = false, errorCode = error.code.toString(),
                errorMsg = "${activity::class.java.simpleName}:${error.message}", source = maxAd.networkName, network = 1),
        )
    }

    override fun onAdHidden(maxAd: MaxAd) {
        PendingAds.initialized = false
        PendingAds.removePending(pageId)
        AdEventBus.publishState(pageId, "appopen", AdState.DISMISS)
        callback(true)
        AdEvents.trackAdClose(event(maxAd, true))
    }

    private fun event(maxAd: MaxAd, success: Boolean) =
        AdEvents.createEvent(pageId, ad.adUnitId, "appopen", success = success, adUuid = maxAd.creativeId,
            source = maxAd.networkName, network = 1)
}
