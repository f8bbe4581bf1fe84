/*
 * Sorts benefit cards of any element type into three lists, keyed not_used, used and not_expire,
 * each of which defaults to an empty list.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BenefitsCardListModel<out T>(
    @Json(name = "not_used")
    val unUseList: List<T> = emptyList(),
    @Json(name = "used")
    val usedList: List<T> = emptyList(),
    @Json(name = "not_expire")
    val loseList: List<T> = emptyList()
)
