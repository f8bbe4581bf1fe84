/*
 * Relays the full-screen lifecycle of one AdMob app-open ad to analytics, the shared pending-ad
 * state and the page's caller. Showing sets PendingAds.initialized, which makes
 * MixAdManager.showAppOpenAd refuse a second app-open show, and stamps the page's last show time.
 * Failure and dismissal clear that flag. Only these two call back: false on failure, true on
 * dismissal. Every event casts ad to AppOpenAd and builds its analytics event from that ad's unit
 * id and response info, so any other object makes each callback throw ClassCastException.
 */
package group.mix.ad.manager

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import group.mix.ad.domain.AdState
import ads.AdEvents
import ads.AdEventBus
import ads.PendingAds

class AppOpenShowCallback(private val pageId: String, private val callback: (Boolean) -> Unit, private val ad: Any, private val activity: Activity) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        PendingAds.initialized = true
        val appOpenAd = ad as AppOpenAd
        AdEvents.trackAdImpression(AdEvents.createEvent(pageId, appOpenAd.adUnitId, "appopen", 0.0, success = true, adUuid = appOpenAd.responseInfo.responseId, source = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceName, sourceId = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceId, network = 0))
        // This stores the current time as the page's last show time, not a decrement, on a
        // background coroutine.
        MixAdManager.decrementAdConfigLastShowTime(pageId)
    }

    override fun onAdClicked() {
        super.onAdClicked()
        val appOpenAd = ad as AppOpenAd
        AdEvents.trackAdClick(AdEvents.createEvent(pageId, appOpenAd.adUnitId, "appopen", 0.0, success = true, adUuid = appOpenAd.responseInfo.responseId, source = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceName, sourceId = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceId, network = 0))
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)
        callback(false)
        PendingAds.initialized = false
        val appOpenAd = ad as AppOpenAd
        // The message is prefixed with the hosting activity's simple class name, e.g.
        // "MainActivity:<sdk message>", so a failure can be traced to the screen that tried to
        // show it.
        AdEvents.trackAdImpression(AdEvents.createEvent(pageId, appOpenAd.adUnitId, "appopen", 0.0, success = false, errorCode = error.code.toString(), errorMsg = "${activity::class.java.simpleName}:${error.message}", adUuid = appOpenAd.responseInfo.responseId, source = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceName, sourceId = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceId, network = 0))
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // The pending entry is removed and DISMISS published before callback(true), so the caller
        // already sees the page cleared when it resumes.
        PendingAds.initialized = false
        PendingAds.removePending(pageId)
        AdEventBus.publishState(pageId, "appopen", AdState.DISMISS)
        callback(true)
        val appOpenAd = ad as AppOpenAd
        AdEvents.trackAdClose(AdEvents.createEvent(pageId, appOpenAd.adUnitId, "appopen", 0.0, success = true, adUuid = appOpenAd.responseInfo.responseId, source = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceName, sourceId = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceId, network = 0))
    }
}
