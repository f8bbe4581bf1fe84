/*
 * Maps each PurchaseProductModel to a PurchaseProduct with toPurchaseProduct, keeping order and
 * count; an empty list yields an empty list.
 */
package com.elritix.data

import androidx.credentials.t_2
import com.elritix.data.network.model.PurchaseProductModel
import app.model.PurchaseProduct

internal object ProductListMapper :
    (List<PurchaseProductModel>) -> List<PurchaseProduct> {
    override fun invoke(
        products: List<PurchaseProductModel>
    ): List<PurchaseProduct> = products.map { t_2.toPurchaseProduct(it) }
}
