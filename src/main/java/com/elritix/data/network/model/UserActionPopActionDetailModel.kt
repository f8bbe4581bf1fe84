/*
 * Describes one action entry as sixteen JSON-named properties, each with a default, so an instance
 * can be built when keys are missing. The adapter's reflective constructor lookup and its argument
 * list both rely on this parameter order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use the class named UserActionPopActionDetailModelJsonAdapter
 * instead of reflection.
 */
@JsonClass(generateAdapter = true)
class UserActionPopActionDetailModel(
    @Json(name = "id")
    val id: Int = 0,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "desc")
    val desc: String = "",
    @Json(name = "action")
    val action: String = "",
    @Json(name = "action_name")
    val actionName: String = "",
    @Json(name = "start_time")
    val startTime: Long = 0,
    @Json(name = "end_time")
    val endTime: Long = 0,
    @Json(name = "update_time")
    val updateTime: Long = 0,
    @Json(name = "image")
    val image: String = "",
    @Json(name = "popup_weight")
    val popupWeight: Int = 0,
    @Json(name = "isLoop")
    val isLoop: Int = 0,
    @Json(name = "loop_time")
    val loopTime: Int = 0,
    @Json(name = "show_type")
    val showType: Int = 0,
    @Json(name = "cancel_rect")
    val cancelRectF: FloatArray = floatArrayOf(0f, 0f, 0f, 0f),
    @Json(name = "confirm_rect")
    val confirmRectF: FloatArray = floatArrayOf(0f, 0f, 0f, 0f),
    @Json(name = "books")
    val books: List<BookModel> = emptyList()
)
