package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The chapter a comment was posted on; only chapter comments carry it. */
@JsonClass(generateAdapter = true)
data class CommentChapterModel(
    @Json(name = "chapter_id") val id: Int = 0,
    @Json(name = "chapter_title") val title: String = "",
    @Json(name = "book_id") val bookId: Int = 0
)
