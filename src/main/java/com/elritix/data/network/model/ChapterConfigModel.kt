/*
 * Chapter response wrapping one ConfigModel from the cfg key, built with ConfigModel() when
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChapterConfigModel(
    @Json(name = "cfg")
    val cfg: ConfigModel = ConfigModel(),
)
