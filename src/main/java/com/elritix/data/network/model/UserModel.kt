/*
 * Holds the user profile that is decoded from the JSON keys named in each @Json annotation. Kotlin
 * property names differ from those keys, so the annotations alone fix the mapping.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every parameter has a default, so an absent key keeps it. A missing user_identity, for example,
 * yields 2, while the other numbers become zero, the strings empty and the flags false.
 */
@JsonClass(generateAdapter = true)
class UserModel(
    @Json(name = "user_id") val id: Int = 0,
    @Json(name = "user_nick") val nick: String = "",
    @Json(name = "user_avatar") val avatar: String = "",
    @Json(name = "user_mobile") val mobile: String = "",
    @Json(name = "user_email") val email: String = "",
    @Json(name = "user_email_verify") val emailVerify: Int = 0,
    @Json(name = "user_reg_time") val regTime: Long = 0L,
    @Json(name = "user_vip_level") val vipLevel: Int = 0,
    @Json(name = "user_vip_time") val vipTime: Long = 0L,
    @Json(name = "user_vip_expiry") val vipExpiry: Long = 0L,
    @Json(name = "user_coin") val coin: Int = 0,
    @Json(name = "user_premium") val premium: Int = 0,
    @Json(name = "user_premium_new") val userPremiumNew: Int = 0,
    @Json(name = "user_points") val userPoints: Int = 0,
    @Json(name = "dedicated_premium") val dedicatedPremium: Int = 0,
    @Json(name = "sign_in") val checkIn: Boolean = false,
    @Json(name = "vip_state") val vipState: Boolean = false,
    @Json(name = "lang") val lang: String = "",
    @Json(name = "user_identity") val userIdentity: Int = 2
)
