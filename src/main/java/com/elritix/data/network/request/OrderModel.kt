/*
 * Request body with an integer fee and type, both defaulting to 0 when omitted.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderModel(
        @Json(name = "fee") val fee: Int = 0,
        @Json(name = "type") val type: Int = 0
)
