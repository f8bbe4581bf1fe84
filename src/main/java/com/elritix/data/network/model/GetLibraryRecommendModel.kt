/*
 * Holds a single sourcePage value under the JSON key source_page, empty by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class GetLibraryRecommendModel(
        @Json(name = "source_page")
        val sourcePage: String = ""
)
