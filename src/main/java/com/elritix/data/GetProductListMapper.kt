/*
 * Converts a product list element by element with t_2.toPurchaseProduct, keeping order; an empty
 * input yields an empty list.
 */
package com.elritix.data

import androidx.credentials.t_2
import app.model.PurchaseProduct
import com.elritix.data.network.model.PurchaseProductModel

internal object GetProductListMapper : (List<PurchaseProductModel>) -> List<PurchaseProduct> {
    override fun invoke(list: List<PurchaseProductModel>): List<PurchaseProduct> = list.map {
        t_2.toPurchaseProduct(it)
    }
}
