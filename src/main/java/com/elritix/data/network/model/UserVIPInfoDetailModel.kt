/*
 * Holds a user's VIP details, with each JSON key mapped to a property by @Json. Every property has
 * a default, which is used when its key is absent: 0, false, an empty list or null.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserVIPInfoDetailModel(
    @Json(name = "daily_obtain_premium") val dailyObtainPremium: Int = 0,
    @Json(name = "data") val rechargeList: List<UserVIPRechargeModel> = listOf(),
    @Json(name = "is_claim") val isClaim: Boolean = false,
    @Json(name = "is_open") val isOpen: Boolean = false,
    @Json(name = "is_review") val isReview: Boolean = false,
    @Json(name = "privilege_info") val privilegeInfo: PrivilegeInfoModel? = null,
    @Json(name = "expiry_time") val expiryTime: Long = 0,
)
