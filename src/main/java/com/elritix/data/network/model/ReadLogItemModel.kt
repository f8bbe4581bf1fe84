/*
 * Holds one reading-log entry received over the network (book, chapter, position, read time and an
 * optional cover), with each field bound to a snake_case JSON key and given a default for when
 * that key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
data class ReadLogItemModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "book_chapters") val totalChapters: Int = 0,
    @Json(name = "chapter_code") val chapterCode: Int = 0,
    @Json(name = "position") val position: Int = 0,
    @Json(name = "readtime") val readTime: Long = 0,
    @Json(name = "book_cover") val bookCover: ImageModel? = null
)
