/*
 * Holds the purchase details of one chapter, with every property defaulting to zero, false or an
 * empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Property names differ from their JSON keys, for example realPrice reads chapter_price and type
 * reads cost_type; as a plain class, instances compare by identity.
 */
@JsonClass(generateAdapter = true)
class ChapterSubscribeInfoModel(
    @Json(name = "chapter_id")
    val id: Int = 0,
    @Json(name = "chapter_title")
    val title: String = "",
    @Json(name = "chapter_price")
    val realPrice: Int = 0,
    @Json(name = "chapter_content")
    val content: String = "",
    @Json(name = "read_tips")
    val readTips: String = "",
    @Json(name = "cost_type")
    val type: Int = 0,
    @Json(name = "is_new_book")
    val isNewBook: Boolean = false,
    @Json(name = "original_price")
    val originPrice: Int = 0,
    @Json(name = "if_discount_price")
    val discountPrice: Int = 0,
    @Json(name = "dedicated_premium")
    val dedicatedPremium: Int = 0,
    @Json(name = "discount")
    val discount: Float = 0f,
    @Json(name = "discount_relief")
    val discountText: String = ""
)
