/*
 * Holds book fields read from JSON. Every property except the nullable cover has a default, so
 * those keys may be absent, and cover stays null when book_cover is missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.elritix.common.network.model.ImageModel

@JsonClass(generateAdapter = true)
class LimitedFreeBookModel(
        @Json(name = "book_id") val id: Int = 0,
        @Json(name = "limit_time") val limitTime: Int = 0,
        @Json(name = "book_name") val name: String = "",
        @Json(name = "book_cover") val cover: ImageModel?,
        @Json(name = "subclass_name") val subcategory: String = "",
        @Json(name = "section_id") val sectionId: Int = 0,
        @Json(name = "book_words") val wordCount: Int = 0,
        @Json(name = "book_status") val status: Int = 0,
        @Json(name = "book_intro") val intro: String = ""
)
