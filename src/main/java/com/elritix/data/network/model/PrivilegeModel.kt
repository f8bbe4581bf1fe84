/*
 * Holds the image_url, name and intro strings of one JSON object, each defaulting to an empty
 * string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivilegeModel(

    @Json(name = "image_url") val imageUrl: String = "",

    @Json(name = "name") val name: String = "",

    @Json(name = "intro") val intro: String = ""
)
