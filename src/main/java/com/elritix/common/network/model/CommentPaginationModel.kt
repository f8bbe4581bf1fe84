/*
 * Holds one page of parsed comments: the items, totals, the offset and id for fetching the next
 * page, and a comment_info value of type T.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentPaginationModel<T>(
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
    @Json(name = "comment_info")
    val commentInfo: T,
)
