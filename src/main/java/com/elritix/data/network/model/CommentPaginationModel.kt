/*
 * Holds one page of comments of type T with counts, the next page's offset and id, and a
 * commentInfo value of the same type that has no default.
 */
package com.elritix.data.network.model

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
