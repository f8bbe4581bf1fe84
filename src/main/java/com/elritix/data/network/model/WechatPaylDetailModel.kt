/*
 * Carries the payment parameters read from the nested payload object. Every value, timestamp
 * included, is a string mapped from a lowercase JSON key and has a default.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WechatPaylDetailModel(
    @Json(name = "appid")
    val appId: String = "",
    @Json(name = "partnerid")
    val partnerId: String = "",
    @Json(name = "prepayid")
    val prepayId: String = "",
    @Json(name = "package")
    val packageName: String = "",
    @Json(name = "noncestr")
    val nonceStr: String = "",
    @Json(name = "timestamp")
    val timestamp: String = "",
    @Json(name = "sign")
    val sign: String = ""
)
