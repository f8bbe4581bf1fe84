/*
 * Keeps only the CONSUMABLE entries and queries details for their sku ids as the consumable type,
 * so skus of other types are left out.
 */
package group.deny.platform_google.payment

import group.deny.platform_api.payment.SkuType
import sku.ProductSku
import app.product.ProductInfo

internal suspend fun GooglePlayPaymentCompact.fetchIapProducts(
    skus: List<ProductSku>,
): List<ProductInfo> {
    val inProducts = skus.filter { it.type == SkuType.CONSUMABLE }
    return queryProductDetails(
        inProducts.map { it.sku },
        SkuType.CONSUMABLE,
    )
}
