/*
 * Converts one purchase product model by delegating entirely to t_2.toPurchaseProduct.
 */
package com.elritix.data

import androidx.credentials.t_2
import app.model.PurchaseProduct
import com.elritix.data.network.model.PurchaseProductModel

internal object GetProductInfoMapper : (PurchaseProductModel) -> PurchaseProduct {
    override fun invoke(it: PurchaseProductModel): PurchaseProduct = t_2.toPurchaseProduct(it)
}
