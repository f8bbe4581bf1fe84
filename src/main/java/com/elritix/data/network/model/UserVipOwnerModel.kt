/*
 * Holds a user's VIP ownership state as it arrives in JSON, with Moshi mapping each snake_case key
 * onto a property.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this class's adapter; because every property has a default, absent keys keep
 * these values. Some property names differ from their keys, such as opening for is_open and skuId
 * for product_id.
 */
@JsonClass(generateAdapter = true)
data class UserVipOwnerModel(
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "is_open")
    val opening: Boolean = false,
    @Json(name = "expiry_time")
    val expiryTime: Long = 0L,
    @Json(name = "is_auto_subscribe")
    val autoRenewing: Int = 0,

    @Json(name = "product_id")
    val skuId: String = "",
    @Json(name = "purchase_token")
    val purchaseToken: String = "",
    @Json(name = "platform")
    val platform: String = "",

    @Json(name = "member_h5")
    val memberH5: String = "",
    @Json(name = "member_privilege_h5")
    val memberPrivilegeH5: String = "",
    @Json(name = "member_desc")
    val memberDesc: String = "",
    @Json(name = "vip_type")
    val vipType: Int = 1,
    @Json(name = "is_has_active")
    val isHasActive: Boolean = false,
    @Json(name = "subscript")
    val subscript: String = ""
)
