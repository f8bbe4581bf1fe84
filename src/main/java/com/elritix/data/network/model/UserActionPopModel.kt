/*
 * Holds a runtime flag and a map of action details by string key, each with a default when absent
 * from the JSON.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UserActionPopModel(
    @Json(name = "runtime")
    val runtime: Boolean = false,

    @Json(name = "actions")
    val actions: Map<String, UserActionPopActionDetailModel> = LinkedHashMap()

)
