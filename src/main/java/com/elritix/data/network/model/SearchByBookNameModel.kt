/*
 * Moshi-generated search parameters: offset defaults to 0, and every other field is nullable,
 * defaulting to null when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchByBookNameModel(
    @Json(name = "offset") val offset: Int = 0,
    @Json(name = "limit") val limit: Int? = null,
    @Json(name = "book_name") val bookName: String? = null,
    @Json(name = "section") val section: Int? = null,
    @Json(name = "section_class_and_tag") val sectionClassAndTag: Int? = null
)
