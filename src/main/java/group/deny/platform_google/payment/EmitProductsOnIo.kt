/*
 * Switches to the IO dispatcher, then queries both the consumable and the subscription products
 * and emits them into this collector as one list.
 */
package group.deny.platform_google.payment

import sku.ProductSku
import app.product.ProductInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal suspend fun FlowCollector<List<ProductInfo>>.emitProductsOnIo(
    payment: GooglePlayPaymentCompact,
    skus: List<ProductSku>,
) {
    withContext(Dispatchers.IO) {
        emitAllProducts(payment, skus)
    }
}
