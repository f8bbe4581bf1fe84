/*
 * Holds a kol_id, book id and deep link, each defaulting to zero or empty.
 */
package com.elritix.common.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KolInfoModel(
    @Json(name = "kol_id")
    val id: Int = 0,
    @Json(name = "book_id")
    val bookId: Int = 0,
    @Json(name = "deep_link")
    val deepLink: String = ""
)
