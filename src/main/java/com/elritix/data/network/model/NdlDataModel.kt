/*
 * Maps three JSON keys; relationStatus has no default, so it must always be supplied.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NdlDataModel(
    @Json(name = "ndpid") val ndpid: String = "",
    @Json(name = "relation_status") val relationStatus: Int,
    @Json(name = "deep_link") val deepLink: String = ""
)
