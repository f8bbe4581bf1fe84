package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property chapterId read chapter id
 * @property date read chapter date
 */
@JsonClass(generateAdapter = true)
data class HasReadChapterModel(
    @Json(name = "chapterId") val chapterId: Int = 0,
    @Json(name = "date") val date: String = ""
)
