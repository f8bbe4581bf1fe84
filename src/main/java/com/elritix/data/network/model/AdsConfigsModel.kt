/*
 * Holds the JSON object with update_time and a list object mapping string keys to AdConfigModel
 * values; either key may be absent and then takes its default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdsConfigsModel(
    @Json(name = "update_time") val updateTime: Long = 0,
    @Json(name = "list") val ads: MutableMap<String, AdConfigModel> = mutableMapOf()
)
