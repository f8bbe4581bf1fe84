/*
 * Holds splash screen data whose snake_case JSON keys map to properties through the @Json names.
 * Every property has a default, so the generated adapter can build it from an object that lacks
 * any of its keys.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SplashModel(
    @Json(name = "title")
    val title: String = "",

    @Json(name = "type")
    val type: String = "",

    @Json(name = "book_id")
    val bookId: Int = 0,

    @Json(name = "url")
    val url: String = "",

    @Json(name = "desc")
    val desc: String = "",

    @Json(name = "start_time")
    val startTime: Long = 0L,

    @Json(name = "end_time")
    val endTime: Long = 0L,

    @Json(name = "image")
    val image: String = ""
)
