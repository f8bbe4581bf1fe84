/*
 * Forwards each paid-revenue callback from the MAX SDK to AdEvents.trackAdRevenue, tagging the
 * event with the page and placement given at construction. The adSource value only picks the
 * format label: 0 reports "banner" and any other value reports "merc". Both branches otherwise
 * build the same event from the normalized revenue, the ad's creative id and its network name.
 */
package ads2

import ads.AdEvents
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import util.AdUtils

class AdRevenueListener(
    private val page: String,
    private val adId: String,
    private val adSource: Int,
) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        when (adSource) {
            0 -> {
                val revenue = AdUtils.normalizeRevenue(ad.revenue)
                // This event uses the ad's own creativeId, unlike the load events in the other
                // listeners, which use a fresh random UUID.
                AdEvents.trackAdRevenue(
                    AdEvents.createEvent(
                        page = page,
                        placement = adId,
                        adFormat = "banner",
                        obtainCreativeId = true,
                        revenue = revenue,
                        creativeId = ad.creativeId,
                        networkName = ad.networkName,
                        adFormatType = 1
                    )
                )
            }
            else -> {
                val revenue = AdUtils.normalizeRevenue(ad.revenue)
                AdEvents.trackAdRevenue(
                    AdEvents.createEvent(
                        page = page,
                        placement = adId,
                        adFormat = "merc",
                        obtainCreativeId = true,
                        revenue = revenue,
                        creativeId = ad.creativeId,
                        networkName = ad.networkName,
                        adFormatType = 1
                    )
                )
            }
        }
    }
}
