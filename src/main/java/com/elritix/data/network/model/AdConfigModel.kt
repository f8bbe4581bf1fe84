/*
 * Holds one ad placement setting read from server JSON. The @Json names map snake_case keys onto
 * the properties, so the JSON key id fills pageId while advertis_id fills id. Every property has a
 * default except loopUnit, which the JSON must supply.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdConfigModel(
    @Json(name = "advertis_id") val id: String = "",
    val platform: String = "",
    @Json(name = "advertis_page") val page: String = "",
    @Json(name = "advertis_page_title") val pageTitle: String = "",
    @Json(name = "advertis_desc") val desc: String = "",
    val reward: Int = 0,
    @Json(name = "show_num") val showNum: Int = 0,
    @Json(name = "loop_time") val interval: Int = 0,
    @Json(name = "time_reward") val timeReward: Int = 0,
    @Json(name = "loop_company") val loopUnit: String,
    @Json(name = "loop_chapter") val loopNum: Int = 0,
    @Json(name = "version_id") val versionId: Int = 0,
    @Json(name = "id") val pageId: Int = 0,
    @Json(name = "every_chapter_ad_num") val eachChapterAdNum: Int = 0,
    @Json(name = "next_ad_interval_time") val nextAdIntervalTime: Int = 0,
    @Json(name = "advertis_type") val advertisType: Int = 0
)
