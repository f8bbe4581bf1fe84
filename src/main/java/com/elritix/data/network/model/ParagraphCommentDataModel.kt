/*
 * Data model read from what_paragraph, count and is_exist_author; each property falls back to 0 or
 * false when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParagraphCommentDataModel(
    @Json(name = "what_paragraph")
    val whatParagraph: Int = 0,
    @Json(name = "count")
    val count: Int = 0,
    @Json(name = "is_exist_author")
    val isAuthor: Boolean = false
)
