/*
 * Comment summary for a chapter: a count, per-paragraph comment data and the first chapter
 * comments, each with a default when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterCommentDataModel(
    @Json(name = "chapter_comment_count")
    val chapterCommentCount: Int = 0,
    @Json(name = "paragraph_comment_data")
    val paragraphCommentData: List<ParagraphCommentDataModel> = emptyList(),
    @Json(name = "chapter_comment_first")
    val chapterFirstCommentData: List<CommentModel> = emptyList(),
)
