/*
 * Interstitial cache entry; interstitialAd is typed Any so any network's object fits, but format 1
 * requires a MaxInterstitialAd.
 */
package app.ralsavio

import android.os.SystemClock
import group.mix.ad.domain.LoadingState

class CachedInterstitialAd(
  slotId: String,
  val interstitialAd: Any?,
  adFormatType: Int,
  adEvent: AdEvent
) : CachedAd(
  adId = slotId,
  loadingState = LoadingState.LOADING,
  createdAt = SystemClock.elapsedRealtime(),
  format = adFormatType,
  adEvent = adEvent
)
