/*
 * One batch of welfare detail items plus a total count, both defaulted when absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserWelfareModel(
    @Json(name = "list") val list: List<UserWelfareDetailModel> = emptyList(),
    @Json(name = "total") val total: Int = 0
)
