/*
 * App-open cache entry; appOpenAd may be null, and isAvailable treats a null ad as unavailable.
 */
package app.ralsavio

import android.os.SystemClock
import group.mix.ad.domain.LoadingState

class CachedAppOpenAd(
  slotId: String,
  val appOpenAd: Any?,
  adFormatType: Int,
  adEvent: AdEvent
) : CachedAd(
  adId = slotId,
  loadingState = LoadingState.LOADING,
  createdAt = SystemClock.elapsedRealtime(),
  format = adFormatType,
  adEvent = adEvent
)
