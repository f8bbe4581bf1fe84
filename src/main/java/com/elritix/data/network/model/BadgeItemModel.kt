/*
 * Describes a badge state from JSON: whether to show it, a message, a multiparty flag and an
 * unread count, each with a default when missing.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BadgeItemModel(
    @Json(name = "show")
    val show: Boolean = false,
    @Json(name = "message")
    val message: String = "",
    @Json(name = "multiparty")
    val multiparty: Boolean = false,
    @Json(name = "unread_num")
    val unreadNum: Int = 0
)
