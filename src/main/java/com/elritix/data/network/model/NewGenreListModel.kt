/*
 * Top-level genre response: a list of groups, which is empty when the JSON has no list key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewGenreListModel(
    @Json(name = "list")
    val list: List<NewGenreGroupModel> = listOf()
)
