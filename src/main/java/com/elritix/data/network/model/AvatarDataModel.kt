/*
 * Holds an avatar URL, which is empty when JSON omits "avatar_url".
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AvatarDataModel(
    @Json(name = "avatar_url")
    val avatarUrl: String = ""
)
