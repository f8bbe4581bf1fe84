package app.ralsavio

import android.os.SystemClock
import group.mix.ad.domain.LoadingState

/**
 * Its age begins at construction, so a slow load shortens the 50-minute window.
 */
class CachedRewardedAd(
  id: String,
  val rewardedAd: Any?,
  format: Int,
  adEvent: AdEvent
) : CachedAd(
  adId = id,
  loadingState = LoadingState.LOADING,
  createdAt = SystemClock.elapsedRealtime(),
  format = format,
  adEvent = adEvent
)
