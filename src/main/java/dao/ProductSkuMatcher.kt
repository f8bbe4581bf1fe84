package dao

import app.model.PurchaseProduct
import app.product.ProductInfo
import billing.SkuWrapper
import net.lorrefen.freenovel.app.payment.dialog.PaymentViewModel

/**
 * Pairs the payment dialog's products with the store details the billing client returned (matched
 * by product id; a product the store does not list keeps null details). Kind 16 takes the product
 * list and keeps only the dialog's preset sku when there is one; any other kind takes the single
 * preset product.
 */
class ProductSkuMatcher(private val kind: Int, private val products: Any, private val viewModel: PaymentViewModel) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val details = (p1 as List<*>).map { it as ProductInfo }.associateBy { it.productId }
        return when (kind) {
            16 -> (products as List<*>).map { it as PurchaseProduct }.map { SkuWrapper(it, details[it.id]) }
                .filter { viewModel.skuId.isBlank() || it.product.id == viewModel.skuId }
            else -> arrayListOf(SkuWrapper(products as PurchaseProduct, details[viewModel.skuId]))
        }
    }
}
