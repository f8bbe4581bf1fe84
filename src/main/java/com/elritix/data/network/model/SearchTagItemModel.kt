/*
 * Holds one search tag, its name read from the required tag_name key.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchTagItemModel (
    @Json(name = "tag_name") val tagName: String
)
