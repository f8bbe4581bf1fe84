/*
 * Base for cached ad entries. Each subclass wraps one format's ad object, stamping createdAt from
 * elapsedRealtime and starting as LOADING. isAvailable decides whether an entry may still be used,
 * and every kind expires 50 minutes after creation. Native and banner entries also need
 * loadingState LOADED. Rewarded, interstitial and app-open entries need a non-null ad object and,
 * when format is 1, a MAX ad that reports isReady.
 */
package app.ralsavio

import android.os.SystemClock
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import group.mix.ad.domain.LoadingState
import java.util.concurrent.TimeUnit

sealed class CachedAd(
  val adId: String,
  var loadingState: LoadingState,
  val createdAt: Long,
  val format: Int,
  val adEvent: AdEvent
) {
  // 缓存超过 50 分钟视为过期；平台 1（AppLovin MAX）还需广告对象已就绪
  fun isAvailable(): Boolean = when (this) {
      is CachedNativeAd -> {
        // Example: created at 1,000 ms and checked at 3,001,000 ms, the age is exactly 3,000,000
        // ms (50 minutes), still available; one millisecond later it expires.
        SystemClock.elapsedRealtime() - createdAt <= TimeUnit.MINUTES.toMillis(
          50
        ) && nativeAd != null && loadingState == LoadingState.LOADED
      }
      is CachedRewardedAd -> {
        if (SystemClock.elapsedRealtime() - createdAt > TimeUnit.MINUTES.toMillis(50)) {
          false
        } else {
          if (rewardedAd == null) {
            false
          } else if (format == 1 && !(rewardedAd as MaxRewardedAd).isReady) {
            false
          } else {
            true
          }
        }
      }
      is CachedBannerAd -> {
        SystemClock.elapsedRealtime() - createdAt <= TimeUnit.MINUTES.toMillis(
          50
        ) && loadingState == LoadingState.LOADED
      }
      is CachedInterstitialAd -> {
        if (SystemClock.elapsedRealtime() - createdAt > TimeUnit.MINUTES.toMillis(50)) {
          false
        } else {
          if (interstitialAd == null) {
            false
          } else if (format == 1 && !(interstitialAd as MaxInterstitialAd).isReady) {
            false
          } else {
            true
          }
        }
      }
      is CachedAppOpenAd -> {
        if (SystemClock.elapsedRealtime() - createdAt > TimeUnit.MINUTES.toMillis(50)) {
          false
        } else {
          if (appOpenAd == null) {
            false
          } else if (format == 1 && !(appOpenAd as MaxAppOpenAd).isReady) {
            false
          } else {
            true
          }
        }
      }
    }
}
