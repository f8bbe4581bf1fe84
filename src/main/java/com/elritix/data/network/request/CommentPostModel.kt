package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A new comment or reply ("v1/comment.post").
 */
@JsonClass(generateAdapter = true)
class CommentPostModel(
    @Json(name = "comment_target") val target: Int,
    @Json(name = "comment_content") val text: String,
    @Json(name = "type") val type: Int,
    @Json(name = "chapter_id") val chapterId: Int?,
    @Json(name = "ratio") val ratio: Int?,
    @Json(name = "parent_id") val parentCommentId: Int?,
    @Json(name = "reply_comment_id") val replyCommentId: Int?,
    @Json(name = "reply_user_id") val replyUserId: Int?
)
