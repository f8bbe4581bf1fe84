/*
 * Wraps the JSON "list" object as a mutable map of ActQuickModel values.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActQuickMapModel(
    @Json(name = "list")
    val collection: MutableMap<String, ActQuickModel> = mutableMapOf()
)
