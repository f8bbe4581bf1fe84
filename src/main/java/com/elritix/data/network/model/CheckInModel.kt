/*
 * Holds a check-in response's three values, each read from a named JSON key and defaulted when
 * absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CheckInModel(

    @Json(name = "premium")
    val premium: Int = 0,

    @Json(name = "lottery_list")
    val list: IntArray = IntArray(0),

    @Json(name = "double")
    val double: Boolean = false
)
