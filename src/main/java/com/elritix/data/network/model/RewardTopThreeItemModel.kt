/*
 * Holds a num, a user id, an avatar URL and a name decoded from the matching snake_case JSON keys.
 * Each one defaults to 0 or an empty string when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RewardTopThreeItemModel(
        @Json(name = "num") val num: Int = 0,
        @Json(name = "user_id") val userId: Int = 0,
        @Json(name = "avatar_url") val avatarUrl: String = "",
        @Json(name = "name") val name: String = ""
)
