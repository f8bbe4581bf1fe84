/*
 * Holds a config update timestamp and a string-keyed map of ad configs, read from "list".
 */
package group.deny.ad.core.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsConfigsModel(
    @Json(name = "update_time")
    val updateTime: Long = 0L,
    @Json(name = "list")
    val ads: MutableMap<String, AdConfigModel> = mutableMapOf()
)
