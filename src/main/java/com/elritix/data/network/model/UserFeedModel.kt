package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property userNick 用户昵称
 * @property userAvatar 用户头像
 * @property feedPubtime 时间文字
 * @property feedTimeSeconds 发布时间戳
 * @property feedContent 评论内容
 */
@JsonClass(generateAdapter = true)
data class UserFeedModel(
    @Json(name = "feed_id") val feedId: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "user_nick") val userNick: String = "",
    @Json(name = "user_avatar") val userAvatar: String = "",
    @Json(name = "feed_content") val feedContent: String = "",
    @Json(name = "feed_pubtime") val feedPubtime: String = "",
    @Json(name = "feed_timeseconds") val feedTimeSeconds: Long = 0L,
    @Json(name = "feed_type") val feedType: Int = 0,
    @Json(name = "feed_type_content") val feedTypeContent: String = "",
    @Json(name = "feed_images") val feedImages: List<String> = emptyList(),
    @Json(name = "reply_num") val replyNum: Int = 0,
    @Json(name = "has_new_reply") val hasNewReply: Boolean = false
)
