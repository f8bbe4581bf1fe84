/*
 * Pairs a list of RankBookModel entries with a rank type title; both default to empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RankingBookListModel(
    @Json(name = "list") val list: List<RankBookModel> = listOf(),
    @Json(name = "rank_type_title") val rankTypeTitle: String = "",
)
