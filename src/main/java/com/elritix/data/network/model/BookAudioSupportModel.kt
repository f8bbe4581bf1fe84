/*
 * Holds whether a book supports audio, read from "status", false by default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BookAudioSupportModel(
    @Json(name = "status")
    val support: Boolean = false,
)
