/*
 * Holds one popup entry decoded by Moshi from JSON, with zero or empty defaults for every mapped
 * field and four-zero arrays for both rectangles.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PopupActModel(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String = "",
    @Json(name = "desc") val desc: String = "",
    @Json(name = "image") val image: String = "",
    @Json(name = "url") val url: String = "",
    @Json(name = "start_time") val startTime: Long = 0,
    @Json(name = "end_time") val endTime: Long = 0,
    @Json(name = "pop_position") val popPosition: Int = 0,
    @Json(name = "icon") val icon: String = "",
    @Json(name = "cancel_rect") val cancelRectF: FloatArray = floatArrayOf(0f, 0f, 0f, 0f),
    @Json(name = "confirm_rect") val confirmRectF: FloatArray = floatArrayOf(0f, 0f, 0f, 0f),
    @Transient val displayTime: Long = 0L
)
