/*
 * Holds an ad page count and a nested ad page configuration, both defaulted when the JSON omits
 * them.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ConfigModel(
    @Json(name = "ad_page_num")
    val adPageNum: Int = 0,
    @Json(name = "ad_page")
    val adPageConfig: AdPageConfigModel = AdPageConfigModel()
)
