/*
 * Holds one premium record read from JSON. Moshi maps each snake_case key to a property, and every
 * property falls back to zero or an empty string when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PremiumModel(

    @Json(name = "id") val id: Int = 0,

    @Json(name = "premium_coin") val coin: Int = 0,

    @Json(name = "premium_remain") val remain: Int = 0,

    @Json(name = "premium_create") val createTime: Long = 0,

    @Json(name = "premium_end") val endTime: Long = 0,

    @Json(name = "type") val type: String = "",

    @Json(name = "status") val status: Int = 0,

    @Json(name = "desc") val desc: String = "",

    @Json(name = "action_name") val buttonText: String = "",

    @Json(name = "action") val action: String = ""
)
