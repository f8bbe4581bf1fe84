/*
 * Rewarded cache entry; a null rewardedAd is never available, and format 1 also requires the MAX
 * ad to be ready.
 */
package app.ralsavio

import android.os.SystemClock
import group.mix.ad.domain.LoadingState

class CachedRewardedAd(
  slotId: String,
  val rewardedAd: Any?,
  adFormatType: Int,
  adEvent: AdEvent
) : CachedAd(
  adId = slotId,
  loadingState = LoadingState.LOADING,
  createdAt = SystemClock.elapsedRealtime(),
  format = adFormatType,
  adEvent = adEvent
)
