/*
 * Carries a mobile number and a password for JSON, both defaulting to an empty string.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthMobileModel(
    @Json(name = "mobile") val mobile: String = "",
    @Json(name = "password") val password: String = ""
)
