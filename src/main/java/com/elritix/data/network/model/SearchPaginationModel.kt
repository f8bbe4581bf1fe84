/*
 * Holds one page of search results from JSON: the items of type T, counts, a next offset or id for
 * the following page, and the accompanying class and tag lists.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchPaginationModel<T>(
    @Json(name = "data") val data: List<T> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "next_offset") val next: Int? = 0,
    @Json(name = "all_total") val allTotal: Int? = 0,
    @Json(name = "next_id") val nextToken: String? = null,
    @Json(name = "class_list") val classList: List<ClassItemModel> = emptyList(),
    @Json(name = "tag_list") val tagList: List<SearchTagItemModel> = emptyList()
)
