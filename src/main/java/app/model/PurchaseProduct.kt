/*
 * Describes one purchasable product: an Int price beside string price, coin and badge fields,
 * typed by the domain model's ProductType.
 */
package app.model

import com.elritix.domain.model.PurchaseProduct.ProductType

data class PurchaseProduct(
    val id: String,
    val name: String,
    val premium: String,
    val priceValue: Int,
    val first: Boolean,
    val currencyCode: String,
    val type: ProductType,
    val badgeText: String,
    val badgeColor: String,
    val isOpenVip: Boolean,
    val vipPremium: String,
    val prize: String,
    val coinNum: String,
    val premiumNum: String
)
