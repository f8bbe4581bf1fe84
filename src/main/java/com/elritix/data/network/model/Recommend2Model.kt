package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param data 推荐位置的书籍信息
 * @param postId 对应的推荐位ID
 */
@JsonClass(generateAdapter = true)
data class Recommend2Model(
    @Json(name = "name")
    val name: String = "",
    @Json(name = "data")
    val data: List<RecommendBookModel> = listOf(),
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "limit_time")
    val limitTime: Long = 0,
    @Json(name = "pos_id")
    val postId: Int = 0
)
