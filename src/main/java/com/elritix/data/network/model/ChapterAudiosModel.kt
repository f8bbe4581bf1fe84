/*
 * Chapter number list read from the chapter key, empty when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterAudiosModel(
    @Json(name = "chapter")
    val chapters: List<Int> = emptyList(),
)
