/*
 * Holds one fuel log entry read from JSON, with dateline mapped to date. Every property has a
 * default, so absent keys fall back.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FuelLogItemModel(
    @Json(name = "dateline")
    val date: Int = 0,
    @Json(name = "premium")
    val premium: Int = 0,
    @Json(name = "status")
    val status: String = ""
)
