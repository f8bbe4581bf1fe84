package group.mix.ad.fragment

import app.ralsavio.CachedInterstitialAd
import ads.AdEvents
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import util.AdUtils

/**
 * Revenue tracking listener for interstitial ads.
 *
 * Tracks paid revenue events for both AdMob and AppLovin MAX interstitial ads.
 *
 * @property adData The cached interstitial ad data
 * @property pageKey Page identifier for analytics
 */
class AdPaidRevenueTracker(
    private val adData: CachedInterstitialAd,
    private val pageKey: String
) : OnPaidEventListener, MaxAdRevenueListener {

    /**
     * AppLovin MAX revenue callback.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        // Same shape as the rewarded listener, for interstitial ads.
        AdEvents.trackAdRevenue(
            adData.adEvent?.copy(
                page = AdUtils.pageFromKey(pageKey),
                adType = AdUtils.adTypeFromKey(pageKey),
                price = AdUtils.revenueOf(ad.revenue)
            )
        )
    }

    /**
     * AdMob paid event callback.
     */
    override fun onPaidEvent(value: AdValue) {
        // Price stays in micros; for example 250000 stands for 0.25 of currencyCode.
        AdEvents.trackAdRevenue(
            adData.adEvent?.copy(
                page = AdUtils.pageFromKey(pageKey),
                adType = AdUtils.adTypeFromKey(pageKey),
                price = value.valueMicros.toDouble(),
                currency = value.currencyCode,
                precisionType = value.precisionType
            )
        )
    }
}
