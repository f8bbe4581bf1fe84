/*
 * Holds a book cost record: coin and premium amounts, a count, book identity and author, a
 * nullable cover, flags and a cost time.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
data class CostBookModel(
    @Json(name = "coin") val coin: Int = 0,
    @Json(name = "premium") val premium: Int = 0,
    @param:Json(name = "cost_num") val costNum: Int = 0,
    @param:Json(name = "book_id") val bookId: Int = 0,
    @param:Json(name = "book_name") val bookName: String = "",
    @param:Json(name = "author_name") val authorName: String = "",
    @Json(name = "is_discount") val isDiscount: Boolean = false,
    @Json(name = "book_cover") val bookCover: ImageModel?,
    @Json(name = "whole_subscribe") val entireSubscription: Boolean = false,
    @Json(name = "cost_time") val costTime: Long = 0L
)
