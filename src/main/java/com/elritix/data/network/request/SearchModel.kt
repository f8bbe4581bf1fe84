package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model of search params
 */
@JsonClass(generateAdapter = true)
class SearchModel(
    @Json(name = "offset") val offset: Int = 0,
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "keyword") val keyword: String? = "",
    @Json(name = "section") val section: String? = null,
    @Json(name = "status") val status: Int? = null,
    @Json(name = "order") val order: Int? = null,
    @Json(name = "class_id") val categoryId: String? = null,
    @Json(name = "subclass_id") val subcategoryId: Int? = null,
    @Json(name = "free") val free: Int? = null,
    @Json(name = "words") val words: Int? = null,
    @Json(name = "update") val update: Int? = null,
    @Json(name = "section_filter") val sectionFilter: IntArray = intArrayOf(),
    @Json(name = "book_tag") val tag: String? = null,
    @Json(name = "group_id") val groupId: String? = null
)
