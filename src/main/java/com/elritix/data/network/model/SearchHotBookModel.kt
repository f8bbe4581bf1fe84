/*
 * Pairs a position id and a title with a list of SearchBookModel entries; missing JSON keys take
 * the declared defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchHotBookModel(
    @Json(name = "pos_id")
    val posId: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "books")
    val books: List<SearchBookModel> = emptyList()
)
