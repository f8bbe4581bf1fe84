/*
 * Holds reduction totals plus the list of per-record details from the data key; counts default to
 * 0 and the list to empty.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountReductionInfoModel(
    @Json(name = "total_reduction_coin") val totalReductionCoin: Int = 0,
    @Json(name = "total_reduction_chapter") val totalReductionChapter: Int = 0,
    @Json(name = "total") val total: Int = 0,
    @Json(name = "data") val data: List<DiscountReductionInfoDetailModel> = emptyList()
)
