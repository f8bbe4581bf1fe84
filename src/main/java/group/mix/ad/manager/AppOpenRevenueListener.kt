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
    override fun onAdRevenuePaid(maxAd: MaxAd) {
        maxAd.let {
            AdEvents.trackAdRevenue(
                AdEvents.createEvent(
                    sourceType = source,
                    adUnitId = (ad as MaxAppOpenAd).adUnitId,
                    adFormat = "appopen",
                    adRevenue = normalizeRevenue(it.revenue),
                    isSuccess = true,
                    creativeId = it.creativeId,
                    networkPlacementId = it.dspId,
                    networkName = it.dspName,
                    mediationType = 1,
                )
            )
        }
    }

    override fun onPaidEvent(value: AdValue) {
        // The cast runs before any tracking, so a wrong ad type fails before an event is sent.
        val appOpenAd = ad as AppOpenAd
        value.let { input ->
            AdEvents.trackAdRevenue(
                AdEvents.createEvent(
                    sourceType = source,
                    adUnitId = appOpenAd.adUnitId,
                    adFormat = "appopen",
                    adRevenue = input.valueMicros.toDouble(),
                    isSuccess = true,
                    currencyCode = input.currencyCode,
                    precisionType = input.precisionType,
                    creativeId = appOpenAd.responseInfo.responseId,
                    networkName = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceName,
                    networkPlacementId = appOpenAd.responseInfo.loadedAdapterResponseInfo?.adSourceId,
                    mediationType = 0,
                )
            )
        }
    }
}
