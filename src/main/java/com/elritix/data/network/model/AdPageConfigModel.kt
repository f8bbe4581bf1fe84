/*
 * Holds three ad page counts read from JSON, with 0, 2 and 3 used when keys are absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AdPageConfigModel(
    @Json(name = "ad_num") val adPageNum: Int = 0,

    @Json(name = "mandatory_num") val adStayInterval: Int = 2,

    @Json(name = "mandatory_long") val adStayTime: Int = 3
)
