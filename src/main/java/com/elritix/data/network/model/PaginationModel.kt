/*
 * Holds one page of items of type T with counts, the next page's offset and id, and class and tag
 * lists; every field has a default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaginationModel<T>(
    @Json(name = "data")
    val data: List<T> = emptyList(),
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "next_offset")
    val next: Int? = 0,
    @Json(name = "all_total")
    val allTotal: Int? = 0,
    @Json(name = "next_id")
    val nextToken: String? = null,
    @Json(name = "class_list")
    val classList: List<ClassItemModel> = emptyList(),
    @Json(name = "tag_list")
    val tagList: List<SearchTagItemModel> = emptyList(),
)
