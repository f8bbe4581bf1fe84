/*
 * Pairs a list of ActAllModel entries (key data) with the next_id Int, defaulting to an empty list
 * and 0.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActAllListModel(
    @Json(name = "data") val list: List<ActAllModel> = emptyList(),
    @Json(name = "next_id") val nextId: Int = 0
)
