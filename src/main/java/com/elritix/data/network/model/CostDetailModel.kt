package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holds one cost record: its id, book and chapter ids, coin and premium amounts, a Long cost time,
 * the chapter title, a reduction coin and an is_batch number. Every property has a default, which
 * the generated adapter uses for absent keys.
 */
@JsonClass(generateAdapter = true)
data class CostDetailModel(
        @Json(name = "id")
        val id: Int = 0,
        @Json(name = "book_id")
        val bookId: Int = 0,
        @Json(name = "chapter_id")
        val chapterId: Int = 0,
        @Json(name = "coin")
        val coin: Int = 0,
        @Json(name = "premium")
        val premium: Int = 0,
        @Json(name = "cost_time")
        val costTime: Long = 0L,
        @Json(name = "chapter_title")
        val chapterTitle: String = "",
        @Json(name = "reduction_coin")
        val discountCoin: Int = 0,
        @Json(name = "is_batch")
        val batch: Int = 0
)
