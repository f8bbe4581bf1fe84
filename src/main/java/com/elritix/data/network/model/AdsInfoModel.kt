/*
 * Holds four required numeric fields and two optional strings read from keys such as current_time
 * and user_nick; no property has a default, so each required key must appear.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsInfoModel(
    @Json(name = "current_time") val currentTime: Long,
    @Json(name = "expire_time") val expireTime: Long,
    @Json(name = "user_id") val userId: Int,
    @Json(name = "user_premium") val userPremium: Int,
    @Json(name = "user_nick") val userNike: String?,
    @Json(name = "user_avatar") val userAvatar: String?
)
