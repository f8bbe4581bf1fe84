/*
 * Holds privilege details read from JSON: a coin name, a discount, a card flag, a premium name and
 * ratio, and a list of MemberPrivilegeModel entries, each defaulting to zero, false or empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivilegeInfoModel(

    @Json(name = "coin_name") val coinName: String = "",

    @Json(name = "discount") val discount: Int = 0,

    @Json(name = "is_card") val isCard: Boolean = false,

    @Json(name = "member_privilege") val memberPrivilege: List<MemberPrivilegeModel> = emptyList(),

    @Json(name = "premium_name") val premiumName: String = "",

    @Json(name = "premium_ratio") val premiumRatio: Int = 0
)
