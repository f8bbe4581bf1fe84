/*
 * Pairs integer vip_book with string value_name; with no defaults, parsing needs both keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IsVipBookModel(
        @Json(name = "vip_book") val vipBook: Int,
        @Json(name = "value_name") val valueName: String
)
