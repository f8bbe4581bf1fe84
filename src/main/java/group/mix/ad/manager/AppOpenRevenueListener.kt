/*
 * Turns paid-revenue callbacks for app-open ads from AdMob or AppLovin into AdEvents revenue
 * events, tagged with source as the page. Each callback casts ad to its own SDK's app-open class:
 * MaxAppOpenAd for AppLovin, AppOpenAd for AdMob. A listener registered with the other SDK's ad
 * throws ClassCastException. Events carry network 1 for AppLovin and 0 for AdMob.
 */
package group.mix.ad.manager

import ads.AdEvents
import adutil.normalizeRevenue
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.ads.MaxAppOpenAd
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenRevenueListener(
    val ad: Any,
    val source: String
) : OnPaidEventListener, MaxAdRevenueListener {
    /**
     * Revenue goes through normalizeRevenue. The creative id serves as the ad uuid, and the DSP
     * name and id serve as source.
     */
    override fun onAdRevenuePaid(maxAd: MaxAd) {
        maxAd.let {
            AdEvents.trackAdRevenue(
                AdEvents.createEvent(
                    page = source,
                    adId = (ad as MaxAppOpenAd).adUnitId,
                    adType = "appopen",
                    price = normalizeRevenue(it.revenue),
                    success = true,
                    adUuid = it.creativeId,
                    sourceId = it.dspId,
                    source = it.dspName,
                    network = 1,
                )
            )
        }
    }

    /**
     * The price is the raw valueMicros as a Double, without normalizeRevenue, and currency and
     * precision are kept. The adapter source fields are null when no loaded adapter info exists.
     */
    override fun onPaidEvent(value: AdValue) {
        val appOpenAd = ad as AppOpenAd
        value.let { input ->
            AdEvents.trackAdRevenue(
                AdEvents.createEvent(
                    page = source,
                    adId = appOpenAd.adUnitId,
                    adType = "appopen",
                    price = input.valueMicros.toDouble(),
                    success = true,
                    currency = input.currencyCode,
                    precisionType = input.precisionType,
                    adUuid = appOpenAd.responseInfo.responseId,
                    source = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceName,
                    sourceId = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceId,
                    network = 0,
                )
            )
        }
    }
}
