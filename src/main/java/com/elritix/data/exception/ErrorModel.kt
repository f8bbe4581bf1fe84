/*
 * Error payload of a numeric code and text description, defaulting to -2 and empty.
 */
package com.elritix.data.exception

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class ErrorModel(@Json(name = "code")
val code: Int = -2, @Json(name = "desc")
val desc: String = "")
