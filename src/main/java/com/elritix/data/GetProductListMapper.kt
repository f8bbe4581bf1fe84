package com.elritix.data

import domain.PurchaseProduct
import com.elritix.data.network.model.PurchaseProductModel

/**
 * Converts each product in order; an empty list gives an empty list.
 */
internal object GetProductListMapper : (List<PurchaseProductModel>) -> List<PurchaseProduct> {
    override fun invoke(list: List<PurchaseProductModel>): List<PurchaseProduct> = list.map {
        com.facebook.appevents.i_2.j0(it)
    }
}
