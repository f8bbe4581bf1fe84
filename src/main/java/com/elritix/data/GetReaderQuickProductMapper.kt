/*
 * Converts one product model with t_2.toPurchaseProduct, exactly as GetProductInfoMapper does.
 */
package com.elritix.data

import androidx.credentials.t_2
import app.model.PurchaseProduct
import com.elritix.data.network.model.PurchaseProductModel

internal object GetReaderQuickProductMapper : (PurchaseProductModel) -> PurchaseProduct {
    override fun invoke(it: PurchaseProductModel): PurchaseProduct = t_2.toPurchaseProduct(it)
}
