/*
 * Holds one chapter as read from JSON by a generated Moshi adapter, with snake_case keys mapped to
 * properties and utime stored as hash. Every property has a default, and the previous and next
 * chapters nest as this same type.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterDetailModel(
    val id: Int = 0,
    val name: String = "",
    val vip: Int = 0,
    @Json(name = "prev_chapter") val prevChapter: ChapterDetailModel? = null,
    @Json(name = "next_chapter") val nextChapter: ChapterDetailModel? = null,
    val content: String = "",
    @Json(name = "utime") val hash: Int = 0,
    @Json(name = "hint") val hint: ChapterHintModel? = null,
    @Json(name = "chapter_code") val chapterCode: Int = 0,
    @Json(name = "like_num") val likeNum: Int = 0,
    @Json(name = "dislike_num") val dislikeNum: Int = 0,
    @Json(name = "user_like") val userLike: Int = 0,
    @Json(name = "user_dislike") val userDislike: Int = 0
)
