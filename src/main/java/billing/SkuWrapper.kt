package billing

import app.model.PurchaseProduct
import app.store.Sku

/**
 * Pairs a product with its store Sku, which may be null.
 */
data class SkuWrapper(
        val product: PurchaseProduct,
        val sku: Sku?
) {
}
