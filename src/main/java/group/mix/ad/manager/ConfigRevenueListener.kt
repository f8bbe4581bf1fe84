/*
 * Reports revenue for a cached native ad by copying its stored AdEvent, with the page and the paid
 * price replaced. ad must be a CachedNativeAd or the cast throws. When it has no adEvent, each
 * callback returns without tracking anything.
 */
package group.mix.ad.manager

import ads.AdEvents
import adutil.normalizeRevenue
import app.ralsavio.CachedAd
import app.ralsavio.CachedNativeAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class ConfigRevenueListener(
    val source: String,
    val ad: CachedAd
) : OnPaidEventListener, MaxAdRevenueListener {

    override fun onAdRevenuePaid(maxAd: MaxAd) {
        // AppLovin revenue passes through normalizeRevenue.
        val event = (ad as CachedNativeAd).adEvent ?: return
        maxAd.let {
            AdEvents.trackAdRevenue(
                event.copy(
                    page = source,
                    price = normalizeRevenue(it.revenue)
                )
            )
        }
    }

    override fun onPaidEvent(value: AdValue) {
        adLog("\u6536\u5165: " + value.valueMicros)
        // The AdMob price stays in raw micros, and currency comes from the callback. precisionType
        // is copied from the stored event, not from the AdValue.
        val event = (ad as CachedNativeAd).adEvent ?: return
        value.let { input ->
            AdEvents.trackAdRevenue(
                event.copy(
                    page = source,
                    price = input.valueMicros.toDouble(),
                    currency = input.currencyCode,
                    precisionType = event.precisionType,
                )
            )
        }
    }
}
