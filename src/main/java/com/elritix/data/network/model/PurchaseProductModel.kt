package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One product on sale ("v1/charge.info_by_product_id"), the members androidx.credentials.t_2's
 * toPurchaseProduct reads. Members are added as their readers come in.
 */
@JsonClass(generateAdapter = true)
class PurchaseProductModel(
    @Json(name = "id") val id: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "premium") val premium: String = "",
    @Json(name = "price_value") val priceValue: Int = 0,
    @Json(name = "first") val first: Boolean = false,
    @Json(name = "currency_code") val currencyCode: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "badge_color") val badgeColor: String = "",
    @Json(name = "is_open_vip") val isOpenVip: Boolean = false,
    @Json(name = "vip_premium") val vipPremium: String = "",
    @Json(name = "prize") val prize: String = "",
    @Json(name = "coin_num") val coinNum: String = "",
    @Json(name = "premium_num") val premiumNum: String = "",
)
