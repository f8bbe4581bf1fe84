/*
 * Ranking payload with a type, a name and the books under key list; all three default when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TopRankingModel(
    @Json(name = "type") val type: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "list") val data: List<RankBookModel> = emptyList()
)
