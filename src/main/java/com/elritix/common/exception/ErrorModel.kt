/*
 * Error code and description parsed from JSON, defaulting to -2 and an empty string when absent.
 */
package com.elritix.common.exception

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorModel(
        @Json(name = "code") val code: Int = -2,
        @Json(name = "desc") val desc: String = ""
)
