/*
 * Holds a banner's url, title and image_url strings, each defaulting to an empty string when
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DialogRecommendBannerModel(
    @Json(name = "url")
    val url: String = "",
    @Json(name = "title")
    val title: String = "",
    @Json(name = "image_url")
    val imageUrl: String = ""
)
