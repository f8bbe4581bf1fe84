/*
 * Holds the app configuration under JSON key "cfg", defaulting to CommonConfigModel().
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AppConfigModel(
    @Json(name = "cfg") val cfg: CommonConfigModel = CommonConfigModel()
)
