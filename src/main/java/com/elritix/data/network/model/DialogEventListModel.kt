/*
 * Holds a named group of dialog events; missing keys default to an empty name and an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DialogEventListModel(
    @Json(name = "name") val name: String = "",
    @Json(name = "eventList") val eventList: List<DialogEventModel> = emptyList()
)
