/*
 * Maps a ranking's type, its name and its normal and active icon URLs from JSON, and each missing
 * key defaults to an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankNameModel(
    @Json(name = "type") val type: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "icon_url") val rankingIcon: String = "",
    @Json(name = "icon_url_active") val rankingIconActive: String = ""
)
