/*
 * Holds one boolean, exists, which defaults to false when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckerModel(
    @Json(name = "exists") val exists: Boolean = false
)
