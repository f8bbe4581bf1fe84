/*
 * Pairs a class id with its name; both are required, with no defaults.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClassItemModel(
    @Json(name = "class_id") val classId: Int,
    @Json(name = "class_name") val className: String
)
