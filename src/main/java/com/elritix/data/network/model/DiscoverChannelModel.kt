/*
 * Holds one channel's id and name, each defaulting to an empty string when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoverChannelModel(
    @Json(name = "channel_id") val channelId: String = "",
    @Json(name = "name") val name: String = ""
)
