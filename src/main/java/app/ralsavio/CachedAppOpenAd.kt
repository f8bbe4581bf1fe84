package app.ralsavio

import android.os.SystemClock
import group.mix.ad.domain.LoadingState

/**
 * Starts in LOADING with its age counted from construction, not from when loading finishes.
 */
class CachedAppOpenAd(
  id: String,
  val appOpenAd: Any?,
  format: Int,
  adEvent: AdEvent
) : CachedAd(
  adId = id,
  loadingState = LoadingState.LOADING,
  createdAt = SystemClock.elapsedRealtime(),
  format = format,
  adEvent = adEvent
)
