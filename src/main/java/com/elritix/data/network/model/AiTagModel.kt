/*
 * Describes one tag read from JSON, with an is_same flag and a name; each takes its default when
 * its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AiTagModel(
    @Json(name = "is_same") val same: Boolean = false,
    @Json(name = "tag_name") val name: String ="",
)
