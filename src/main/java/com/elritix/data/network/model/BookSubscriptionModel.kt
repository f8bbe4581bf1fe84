/*
 * Holds chapter IDs, two time values, a discount text and a whole-subscribe flag read from JSON;
 * each falls back to empty, zero or false when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookSubscriptionModel(
    @Json(name = "chapter_ids")
    val chapterIds: IntArray = intArrayOf(),
    @Json(name = "free_limit_time")
    val freeLimitTime: Long = 0,
    @Json(name = "discount_time")
    val discountTime: Long = 0,
    @Json(name = "discount_relief")
    val discountRelief: String = "",
    @Json(name = "whole_subscribe")
    val wholeSubscrpition: Boolean = false
)
