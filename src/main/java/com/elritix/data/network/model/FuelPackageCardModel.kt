/*
 * Wraps the list of package cards found under the cards key, and is empty when that key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FuelPackageCardModel(
    @Json(name = "cards")
    val cards: List<FuelPackageCardDetailModel> = emptyList(),
)
