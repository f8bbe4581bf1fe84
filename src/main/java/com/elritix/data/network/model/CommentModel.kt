/*
 * Describes one comment as decoded by Moshi's generated adapter, which maps snake_case JSON keys
 * onto properties. Every property has a default, so an absent key yields 0, "", false, null or an
 * empty list. Replies nest as further CommentModel lists, and chapter and book details are
 * optional nested objects.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Some flags are Ints (is_vote, is_vote_author) while others are Booleans (is_vip, is_author,
 * discount_vip), so each JSON value must have the matching type or decoding fails.
 */
@JsonClass(generateAdapter = true)
class CommentModel(
    @Json(name = "comment_id") val commentId: Int = 0,
    @Json(name = "comment_type") val type: Int = 0,
    @Json(name = "comment_target") val target: Int = 0,
    @Json(name = "comment_top") val top: Int = 0,
    @Json(name = "comment_good") val good: Int = 0,
    @Json(name = "parent_id") val parentId: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "comment_title") val commentTitle: String = "",
    @Json(name = "comment_content") val commentContent: String = "",
    @Json(name = "comment_timeseconds") val commentTimeSeconds: Int = 0,
    @Json(name = "comment_time") val commentTime: String = "",
    @Json(name = "comment_sender") val sender: Int = 0,
    @Json(name = "vote_num") val voteNum: Int = 0,
    @Json(name = "is_vote") val isVote: Int = 0,
    @Json(name = "user_nick") val userNick: String = "",
    @Json(name = "user_avatar") val userAvatar: String = "",
    @Json(name = "is_vip") val isVip: Boolean = false,
    @Json(name = "is_author") val isAuthor: Boolean = false,
    @Json(name = "discount_vip") val discountVip: Boolean = false,
    @Json(name = "chapter") val chapter: CommentChapterModel? = null,
    @Json(name = "reply") val replay: List<CommentModel>? = emptyList(),
    @Json(name = "books") val commentBook: CommentBookModel? = null,
    @Json(name = "user_vip_level") val userVipLevel: Int = 0,
    @Json(name = "user_vip_type") val userVipType: Int = 0,
    @Json(name = "is_vote_author") val isAuthorVote: Int = 0,
    @Json(name = "reply_count") val replyCount: Int = 0,
    @Json(name = "reply_user_nick") val replyUserNick: String = "",
    @Json(name = "reply_user_id") val replyUserId: Int = 0
)
