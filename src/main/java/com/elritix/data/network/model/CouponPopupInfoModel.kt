/*
 * Holds a title, a prize description, a Long prize end time, an action name and an action string
 * for a Moshi-generated adapter. Each property defaults to an empty string or 0L when its key is
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponPopupInfoModel(
        @Json(name = "title")
        val title: String = "",
        @Json(name = "prize_desc")
        val desc: String = "",
        @Json(name = "prize_end_time")
        val endTime: Long = 0L,
        @Json(name = "action_name")
        val buttonText: String = "",
        @Json(name = "action")
        val action: String = ""
)
