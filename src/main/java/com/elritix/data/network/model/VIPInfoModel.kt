/*
 * VIP status from JSON: open flag, description and expiry time, each defaulted when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VIPInfoModel(
    @Json(name = "is_open") val isOpen: Boolean = false,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "expiry_time") val expiryTime: Long = 0
)
