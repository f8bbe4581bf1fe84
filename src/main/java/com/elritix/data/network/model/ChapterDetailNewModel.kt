/*
 * Wraps a chapter response: status fields, an optional chapter, balance and hint, and like and
 * dislike counts at the top level. A missing success or code key reads as -1 or -2 rather than 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterDetailNewModel(
    @Json(name = "success") val success: Int = -1,
    @Json(name = "code") val code: Int = -2,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "chapter") val chapter: ChapterDetailModel? = null,
    @Json(name = "balance") val balance: BalanceModel? = null,
    @Json(name = "hint") val hint: ChapterHintModel? = null,
    @Json(name = "like_num") val likeNum: Int = 0,
    @Json(name = "dislike_num") val dislikeNum: Int = 0,
    @Json(name = "user_like") val userLike: Int = 0,
    @Json(name = "user_dislike") val userDislike: Int = 0
)
