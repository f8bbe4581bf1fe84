/*
 * Carries a list of book ids and an optional spread_shield flag for JSON.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BookBatchModel(
    @Json(name = "book_id") val ids: IntArray = intArrayOf(),
    @Json(name = "spread_shield") val shield: Boolean? = null,
)
