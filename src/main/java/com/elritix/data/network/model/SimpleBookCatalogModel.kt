/*
 * Wraps a chapter list with a total and a video_unlock_book value, each defaulting to empty or
 * zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimpleBookCatalogModel(
    @Json(name = "data") val data: List<SimpleChapterModel> = emptyList(),
    @Json(name = "total") val total: Int = 0,
    @Json(name = "video_unlock_book") val adUnLockBook: Int = 0
)
