/*
 * Holds one discount record read from JSON; each property maps to a snake_case key and defaults to
 * zero or an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountInfoModel(
    @Json(name = "discount") val discount: Int = 0,
    @Json(name = "is_bought") val bought: Int = 0,
    @Json(name = "is_expiry") val expiry: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "expiry_time") val expiryTime: Long = 0L
)
