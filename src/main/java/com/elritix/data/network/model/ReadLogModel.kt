/*
 * Holds a short reading-log record (book, chapter, title, position and read time), with each field
 * bound to a JSON key and defaulting when that key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReadLogModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "position") val position: Int = 0,
    @Json(name = "readtime") val readTime: Long = 0
)
