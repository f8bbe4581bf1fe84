package group.mix.ad.fragment

import app.ralsavio.CachedRewardedAd
import ads.AdEvents
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import util.AdUtils

/**
 * Revenue tracking listener for rewarded ads.
 *
 * Tracks paid revenue events for both AdMob and AppLovin MAX rewarded ads.
 *
 * @property adData The cached rewarded ad data
 * @property pageKey Page identifier for analytics
 */
class AdPaidRevenueListener(
    private val adData: CachedRewardedAd,
    private val pageKey: String
) : OnPaidEventListener, MaxAdRevenueListener {

    /**
     * AppLovin MAX revenue callback.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        // MAX reports revenue as a double, converted through AdUtils.revenueOf.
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
        // AdMob value is kept in micros, so 1500000 means 1.5 currency units, with its precision
        // type.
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
