/*
 * Holds a required user and a token that defaults to an empty string when JSON omits it.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthModel(
    @Json(name = "user")
    val user: UserModel,
    @Json(name = "token")
    val token: String = ""
)
