/*
 * Holds a recommendation block: the books under the data key plus a limit time, a type and a
 * position id, each with a default when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioRecommendModel(
    @Json(name = "data") val books: List<BookModel> = emptyList(),
    @Json(name = "limit_time") val limitTime: Long = 0,
    @Json(name = "type") val type: Int = 0,
    @Json(name = "pos_id") val posId: Int = 0
) {
}
