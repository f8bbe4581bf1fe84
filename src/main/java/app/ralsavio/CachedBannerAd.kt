/*
 * Banner cache entry whose view cannot be null, so isAvailable checks only age and loadingState,
 * not the view.
 */
package app.ralsavio

import android.os.SystemClock
import group.mix.ad.domain.LoadingState
import group.mix.ad.view.CustomBannerAdView

class CachedBannerAd constructor(
  slotId: String,
  val bannerView: CustomBannerAdView,
  adFormatType: Int,
  adEvent: AdEvent
) : CachedAd(
  adId = slotId,
  loadingState = LoadingState.LOADING,
  createdAt = SystemClock.elapsedRealtime(),
  format = adFormatType,
  adEvent = adEvent
)
