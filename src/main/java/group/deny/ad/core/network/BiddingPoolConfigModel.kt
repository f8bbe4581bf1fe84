/*
 * Bidding pool settings under JSON keys pricingTimes, moreStandard and adsPondList; any missing
 * key keeps its constructor default.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BiddingPoolConfigModel(
  @Json(name = "pricingTimes") val biddingTime: Int = 1,
  @Json(name = "moreStandard") val priceStandard: Float = 0F,
  @Json(name = "adsPondList") val biddingPool: List<List<String>> = listOf(),
)
