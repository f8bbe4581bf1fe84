/*
 * Holds two config values that Moshi reads from the keys kpAdsYc and forcedAds; a missing key
 * falls back to 0 or an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CommonConfigModel(
    @Json(name = "kpAdsYc") val hotOpenAppAdDelay: Long = 0, // 热启广告展示延迟时间
    @Json(name = "forcedAds") val forceAd: List<ForceAdModel> = emptyList() // 强制插屏
)
