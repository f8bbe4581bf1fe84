package app.ralsavio

import android.os.SystemClock
import group.mix.ad.domain.LoadingState

/**
 * The ad object may be null, in which case the entry is never available.
 */
class CachedInterstitialAd(
  id: String,
  val interstitialAd: Any?,
  format: Int,
  adEvent: AdEvent
) : CachedAd(
  adId = id,
  loadingState = LoadingState.LOADING,
  createdAt = SystemClock.elapsedRealtime(),
  format = format,
  adEvent = adEvent
)
