/*
 * Request body with an optional int array under JSON key "ids", defaulting to null.
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WelfareReceiveByIdsModel(@Json(name = "ids") val ids: IntArray? = null)
