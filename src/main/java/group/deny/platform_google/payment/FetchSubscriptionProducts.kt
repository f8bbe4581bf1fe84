/*
 * Keeps only the SUBSCRIPTION entries and queries details for their sku ids as the subscription
 * type, so consumables and other types are left out.
 */
package group.deny.platform_google.payment

import group.deny.platform_api.payment.SkuType
import sku.ProductSku
import app.product.ProductInfo

internal suspend fun GooglePlayPaymentCompact.fetchSubscriptionProducts(
    skus: List<ProductSku>,
): List<ProductInfo> {
    val subsProducts = skus.filter { it.type == SkuType.SUBSCRIPTION }
    return queryProductDetails(
        subsProducts.map { it.sku },
        SkuType.SUBSCRIPTION,
    )
}
