/*
 * Holds a config update timestamp and a list of ad items, both defaulting when absent.
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsConfigModel(
    @Json(name = "update_time")
    val updateTime: Long = 0L,
    @Json(name = "ads")
    val ads: List<AdConfigItemModel> = emptyList()
)
