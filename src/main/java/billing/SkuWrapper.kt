package billing

import app.model.PurchaseProduct
import app.product.ProductInfo

/**
 * Pairs a product with its store details, which may be null.
 */
data class SkuWrapper(
        val product: PurchaseProduct,
        val details: ProductInfo?
) {
}
