package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Topic recommend of store
 *
 */
@JsonClass(generateAdapter = true)
data class TopicRecommendModel(
        @Json(name = "title") val title: String = "",
        @Json(name = "data") val data: List<StoreRecommendModel> = listOf()
)
