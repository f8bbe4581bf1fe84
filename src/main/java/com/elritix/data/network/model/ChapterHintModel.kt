/*
 * Holds a chapter's price, cost type and discount as integers, each defaulting to zero when
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterHintModel(
    @Json(name = "price")
    val coin: Int = 0,
    @Json(name = "cost_type")
    val premium: Int = 0,
    @Json(name = "discount")
    val dedicatedPremium: Int = 0
)
