/*
 * Holds the interval read from cycle_long, defaulting to 15 when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PoolCommonConfigModel(
        @Json(name = "cycle_long") val configInterval: Int = 15
)
