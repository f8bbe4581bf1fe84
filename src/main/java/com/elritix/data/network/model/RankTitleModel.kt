/*
 * Holds a rank's id, name and deep link, read from snake_case JSON keys, with 0 or empty defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RankTitleModel(
    @param:Json(name = "rank_id") val rankId: Int = 0,
    @param:Json(name = "rank_name") val rankName: String = "",
    @param:Json(name = "deep_link") val deepLink: String = ""
)
