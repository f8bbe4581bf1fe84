/*
 * Maps JSON keys free_status, end_time and prompt. All three have defaults, so any key may be
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookFreeInfoModel(
    @Json(name = "free_status") val freeStatus: Int = 0,
    @Json(name = "end_time") val endTime: Long = 0,
    @Json(name = "prompt") val prompt: String = ""
)
