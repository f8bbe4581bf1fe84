package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The answer of "v1/charge.list": the products on sale. Members are added as their readers come in.
 */
@JsonClass(generateAdapter = true)
class PurchaseWithBannerModel(
    @Json(name = "products") val products: List<PurchaseProductModel> = emptyList(),
)
