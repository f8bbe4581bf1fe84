/*
 * Holds a user_info object and a member_privilege string list read from network JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsInfoWithPrivilegeModel(
    @Json(name = "user_info") val userInfo: AdsInfoModel,
    @Json(name = "member_privilege") val memberPrivilege: List<String>
)
