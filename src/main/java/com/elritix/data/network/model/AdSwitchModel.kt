/*
 * Holds two time values and two switch flags read from snake_case JSON keys. Absent keys fall back
 * to 0 and true.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdSwitchModel(
    @Json(name = "before_time")
    val beforeTime: Long = 0,
    @Json(name = "today_time")
    val todayTime: Long = 0,
    @Json(name = "real_switch")
    val realSwitch: Boolean = true,
    @Json(name = "today_switch")
    val todaySwitch: Boolean = true,
)
