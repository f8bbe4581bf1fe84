/*
 * Request body carrying an optional ndpid plus a required device type, screen width and height,
 * lang and build type, each under its snake_case JSON key.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NdlDataReqModel(
        @Json(name = "ndpid") val ndpid: String?,
        @Json(name = "device_type") val device_type: String,
        @Json(name = "screen_width") val screen_width: Int,
        @Json(name = "screen_height") val screen_height: Int,
        @Json(name = "lang") val lang: String,
        @Json(name = "build_type") val build_type: String
)
