/*
 * Wraps the coupon popup response: a status code, desc and message strings and a nested info
 * object, each with a default used when its key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponPopupModel(

    @Json(name = "code") val code: Int = 0,
    @Json(name = "desc") val desc: String = "",
    @Json(name = "message") val message: String = "",
    @Json(name = "data") val data: CouponPopupInfoModel = CouponPopupInfoModel()
)
