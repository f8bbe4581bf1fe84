/*
 * Holds three integer settings read from read_min, duration and probability; each is 0 when its
 * key is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ForceAdModel(
    @Json(name = "read_min")
    val readTime: Int = 0,
    @Json(name = "duration")
    val duration: Int = 0,
    @Json(name = "probability")
    val probability: Int = 0
)
