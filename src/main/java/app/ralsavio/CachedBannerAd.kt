package app.ralsavio

import android.os.SystemClock
import group.mix.ad.domain.LoadingState
import group.mix.ad.view.CustomBannerAdView

/**
 * The banner view is required, so availability rests on loadingState and age alone.
 */
class CachedBannerAd constructor(
  id: String,
  val bannerView: CustomBannerAdView,
  format: Int,
  adEvent: AdEvent
) : CachedAd(
  adId = id,
  loadingState = LoadingState.LOADING,
  createdAt = SystemClock.elapsedRealtime(),
  format = format,
  adEvent = adEvent
)
