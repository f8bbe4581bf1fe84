/*
 * Holds four lists of filter item models read from book_tags, book_status, book_filter and
 * is_vip_book; a missing key leaves an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SearchFilterModel(
    @Json(name = "book_tags")
    val tags: List<TagItemModel> = emptyList(),

    @Json(name = "book_status")
    val status: List<StatusItemModel> = emptyList(),

    @Json(name = "book_filter")
    val sort: List<SortItemModel> = emptyList(),

    @Json(name = "is_vip_book")
    val isVipBook: List<IsVipBookModel> = emptyList()
)
