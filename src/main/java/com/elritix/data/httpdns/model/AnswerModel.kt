/*
 * Value mapped to a JSON object with keys name, type, TTL and data; any key left out takes its
 * default.
 */
package com.elritix.data.httpdns.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnswerModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "type") val type: Int = -1,
    @Json(name = "TTL") val TTL: Int = 0,
    @Json(name = "data") val data: String = ""
)
