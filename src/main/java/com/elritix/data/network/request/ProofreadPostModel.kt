/*
 * Request body pairing a book id, a chapter id and a paragraph index with two strings, serialized
 * as chapter_error_content and chapter_content, all required.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProofreadPostModel(
        @Json(name = "book_id") val bookId: Int,
        @Json(name = "chapter_id") val chapterId: Int,
        @Json(name = "what_paragraph") val indexOfParagraph: Int,
        @Json(name = "chapter_error_content") val content: String,
        @Json(name = "chapter_content") val proofreadContent: String
)
