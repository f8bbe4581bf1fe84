/*
 * Queries store purchases for the payment dialog and, depending on the action chosen at
 * construction, maps what the query emits into sku wrappers for checkout. Action 0 only starts the
 * query. Action 1 takes a list of products, and action 2 or higher takes a single product. With
 * quantity 1, emissions go through ProductSkuMatcher together with the fetched products. Other
 * quantities go through PurchaseActionHandler actions 7 or 8, which build one wrapper from the
 * view model's own sku and price.
 */
package net.lorrefen.freenovel.app.payment.dialog

import app.billing.BillingDelegate
import dao.ProductSkuMatcher
import app.model.PurchaseProduct

class ProductListLoader : (Any) -> Any? {

    val viewModel: PaymentViewModel
    val billing: BillingDelegate
    val action: Int

    /**
     * The two-argument constructor takes billing first and always sets action 0, so it only starts
     * the query.
     */
    constructor(billing: BillingDelegate,viewModel: PaymentViewModel) {
        this.viewModel = viewModel
        this.billing = billing
        this.action = 0
    }

    constructor(viewModel: PaymentViewModel, billing: BillingDelegate, action: Int) {
        this.viewModel = viewModel
        this.billing = billing
        this.action = action
    }

    override fun invoke(p1: Any): Any {
        when (action) {
            0 -> {
                // The query result is not used here
                billing.queryPurchases(arrayListOf(viewModel.skuId))
                return Unit
            }
            1 -> {
                val productList = p1 as List<PurchaseProduct>
                if (viewModel.quantity == 1) {
                    // With quantity 1 the query covers every fetched product id, not only the view
                    // model's skuId.
                    return billing.queryPurchases(ArrayList(productList.map { it.id })).map { ProductSkuMatcher(16, productList, viewModel)(it) }
                } else {
                    // Other quantities query just skuId, and PurchaseActionHandler 7 attaches
                    // whatever details come back for it.
                    return billing.queryPurchases(arrayListOf(viewModel.skuId)).map { PurchaseActionHandler(viewModel,7)(it) }
                }
            }
            else -> {
                val skuDetail = p1 as PurchaseProduct
                if (viewModel.quantity == 1) {
                    return billing.queryPurchases(arrayListOf(viewModel.skuId)).map { ProductSkuMatcher(17, skuDetail, viewModel)(it) }
                } else {
                    return billing.queryPurchases(arrayListOf(viewModel.skuId)).map { PurchaseActionHandler(viewModel,8)(it) }
                }
            }
        }
    }
}
