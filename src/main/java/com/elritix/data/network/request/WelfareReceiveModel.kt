/*
 * Request body with an optional int array, property ids, sent under JSON key "id".
 */
package com.elritix.data.network.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WelfareReceiveModel(@Json(name = "id") val ids: IntArray? = null)
