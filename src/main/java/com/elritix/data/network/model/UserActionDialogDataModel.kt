package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.LinkedHashMap

/**
 * Dialog data for user action pop-ups, with an expiry time.
 *
 */
@JsonClass(generateAdapter = true)
class UserActionDialogDataModel(
    @Json(name = "expire_time") val expireTime: Long = 0,
    @Json(name = "pops") val pops: Map<String, UserActionPopModel> = LinkedHashMap()
)
