/*
 * Native cache entry keeping the ad alongside a MaxNativeAdLoader; isAvailable requires nativeAd
 * non-null and loadingState LOADED within 50 minutes.
 */
package app.ralsavio

import android.os.SystemClock
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import group.mix.ad.domain.LoadingState

class CachedNativeAd(
  slotId: String,
  val nativeAd: Any?,
  adFormatType: Int,
  adEvent: AdEvent,
  val nativeAdLoader: MaxNativeAdLoader
) : CachedAd(
  adId = slotId,
  loadingState = LoadingState.LOADING,
  createdAt = SystemClock.elapsedRealtime(),
  format = adFormatType,
  adEvent = adEvent
)
