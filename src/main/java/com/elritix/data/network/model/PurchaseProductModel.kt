package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/**
 * One product on sale ("v1/charge.info_by_product_id"). Members are added as their readers come in.
 */
@JsonClass(generateAdapter = true)
class PurchaseProductModel
