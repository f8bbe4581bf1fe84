/*
 * Titled group of genre items; missing JSON fields become an empty list or an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewGenreGroupModel(
    @Json(name = "item")
    val item: List<NewGenreItemModel> = listOf(),
    @Json(name = "title")
    val title: String = ""
)
