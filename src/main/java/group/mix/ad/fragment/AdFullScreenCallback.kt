/*
 * Forwards one full-screen ad's lifecycle callbacks for a page to analytics, the delegate
 * fragment's listeners, the ad event bus and the shared PendingAds.initialized flag. kind decides
 * whether adData is read as a CachedInterstitialAd (0) or a CachedRewardedAd (any other value).
 * Every tracked event is a copy of the ad's own adEvent, with page and ad type derived from the
 * page key. The flag is set true when the ad shows and false on dismissal or on a show failure,
 * for both kinds.
 */
package group.mix.ad.fragment

import app.ralsavio.CachedAd
import app.ralsavio.CachedInterstitialAd
import app.ralsavio.CachedRewardedAd
import ads.AdEvents
import ads.AdEventBus
import ads.PendingAds
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import group.mix.ad.domain.AdState
import util.AdUtils

/**
 * Callback for full-screen ad lifecycle events.
 *
 * Handles:
 * - Ad click tracking
 * - Dismissal handling
 * - Show failures
 * - Impression tracking
 *
 * @property fragment The delegate fragment owning this ad
 * @property page The page key for this ad
 * @property adData The cached ad data (interstitial or rewarded)
 * @property kind 0 for interstitial, any other value for rewarded
 */
class AdFullScreenCallback(
    private val fragment: AdDelegateFragment,
    private val page: String,
    private val adData: CachedAd,
    private val kind: Int
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        // Listeners take no action on ad clicks
        fragment.adCallbacks.forEach { _ -> }

        // The cast follows kind alone, so a kind that does not match the cached ad's real type
        // throws ClassCastException; a null adEvent is passed on as null.
        when(kind) {
            0 -> {
                AdEvents.trackAdClick(
                    (adData as CachedInterstitialAd).adEvent?.copy(
                        page = AdUtils.pageFromKey(page),
                        adType = AdUtils.adTypeFromKey(page)
                    )
                )
            }
            else -> {
                AdEvents.trackAdClick(
                    (adData as CachedRewardedAd).adEvent?.copy(
                        page = AdUtils.pageFromKey(page),
                        adType = AdUtils.adTypeFromKey(page)
                    )
                )
            }
        }
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        when (kind) {
            0 -> {
                // Interstitial dismissal dispatches event code 6 to the fragment, where the
                // rewarded branch dispatches 4. The flag is cleared before the bus and analytics
                // hear of the close.
                AdDelegateFragment.dispatchAdEvent(fragment, page, 6)
                PendingAds.initialized = false
                // the pages' delegates tell their listeners the interstitial page closed (as a rewarded ad's dismissal does)
                AdEventBus.publishState(page, "interstitial", AdState.DISMISS)
                AdEvents.trackAdClose(
                    (adData as CachedInterstitialAd).adEvent?.copy(
                        page = AdUtils.pageFromKey(page),
                        adType = AdUtils.adTypeFromKey(page)
                    )
                )
            }
            else -> {
                // Rewarded dismissal uses code 4, the same code the native full-screen activity
                // dispatches when its ad closes.
                AdDelegateFragment.dispatchAdEvent(fragment, page, 4)
                PendingAds.initialized = false
                // the pages' delegates tell their listeners the rewarded page closed (as an app-open ad's dismissal does)
                AdEventBus.publishState(page, "rewarded_video", AdState.DISMISS)

                AdEvents.trackAdClose(
                    (adData as CachedRewardedAd).adEvent?.copy(
                        page = AdUtils.pageFromKey(page),
                        adType = AdUtils.adTypeFromKey(page)
                    )
                )
            }
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        super.onAdFailedToShowFullScreenContent(error)
        when (kind) {
            0 -> {
                // A failed interstitial show dispatches code 2 and is recorded through
                // trackAdImpression. The SDK error code is turned to text (code 3 becomes "3") and
                // its message is added.
                AdDelegateFragment.dispatchAdEvent(fragment, page, 2)
                PendingAds.initialized = false

                AdEvents.trackAdImpression(
                    (adData as CachedInterstitialAd).adEvent?.let { event ->
                        val sdkResultCode = error.code.toString()
                        val sdkErrorMessage = error.message
                        event.copy(
                            page = AdUtils.pageFromKey(page),
                            adType = AdUtils.adTypeFromKey(page),
                            resultCode = sdkResultCode,
                            message = sdkErrorMessage
                        )
                    }
                )
            }
            else -> {
                // A failed rewarded show dispatches no event code; instead the page's pending
                // entry is dropped and every listener is told directly that the page closed, with
                // hasAd true.
                PendingAds.removePending(page)
                fragment.adCallbacks.forEach {
                    it.onPageClosed(page, true)
                }
                PendingAds.initialized = false

                AdEvents.trackAdImpression(
                    (adData as CachedRewardedAd).adEvent?.let { event ->
                        val sdkResultCode = error.code.toString()
                        val sdkErrorMessage = error.message
                        event.copy(
                            page = AdUtils.pageFromKey(page),
                            adType = AdUtils.adTypeFromKey(page),
                            resultCode = sdkResultCode,
                            message = sdkErrorMessage
                        )
                    }
                )
            }
        }
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        when (kind) {
            0 -> {
                // The shared flag goes true only once the SDK reports the ad on screen; the
                // dismissal and failure paths set it back to false.
                PendingAds.initialized = true
                AdEvents.trackAdImpression(
                    (adData as CachedInterstitialAd).adEvent?.copy(
                        page = AdUtils.pageFromKey(page),
                        adType = AdUtils.adTypeFromKey(page)
                    )
                )
            }
            else -> {
                PendingAds.initialized = true
                AdEvents.trackAdImpression(
                    (adData as CachedRewardedAd).adEvent?.copy(
                        page = AdUtils.pageFromKey(page),
                        adType = AdUtils.adTypeFromKey(page)
                    )
                )
            }
        }
    }
}
