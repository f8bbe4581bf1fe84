/*
 * Two strings from desc and icon, each defaulting to an empty string when not supplied.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MemberPrivilegeModel(
        @Json(name = "desc") val desc: String = "",
        @Json(name = "icon") val icon: String = ""
)
