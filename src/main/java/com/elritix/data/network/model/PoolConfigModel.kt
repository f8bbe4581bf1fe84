/*
 * Describes one pool ad entry. Each missing JSON key falls back to its default, and the platform
 * defaults to admob.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PoolConfigModel(
        @Json(name = "pool_ad_type")
        val adType: String = "",
        @Json(name = "pool_ad_platform")
        val adNetwork: String = "admob",
        @Json(name = "pool_ad_id")
        val adId: String = "",
        @Json(name = "pool_ad_weight")
        val weight: Int = 0
)
