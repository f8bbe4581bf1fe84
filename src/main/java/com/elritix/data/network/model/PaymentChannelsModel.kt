/*
 * Moshi-mapped payment channel list under the "data" key plus an "is_review" flag; each falls back
 * to its default when the key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentChannelsModel(
    @Json(name = "data") val channels: List<PaymentChannelModel> = emptyList(),
    @Json(name = "is_review") val isReview: Boolean = false
)
