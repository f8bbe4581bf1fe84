/*
 * Holds a type number, a name, a list of SelectedModel and a list of BookModel, read from the keys
 * type, name, books and recs.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SelectedRecommendModel(
    @Json(name = "type")
    val type: Int = 0,
    @Json(name = "name")
    val name: String = "",
    @Json(name = "books")
    val books: List<SelectedModel> = listOf(),
    @Json(name = "recs")
    val recommends: List<BookModel> = listOf()
)
