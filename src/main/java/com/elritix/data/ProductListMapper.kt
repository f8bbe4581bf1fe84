package com.elritix.data

import com.facebook.appevents.j0
import com.elritix.data.network.model.PurchaseProductModel
import model.PurchaseProduct

/**
 * Maps each product model one to one, keeping order; an empty list gives an empty list.
 */
internal object ProductListMapper :
    (List<PurchaseProductModel>) -> List<PurchaseProduct> {
    override fun invoke(
        p1: List<PurchaseProductModel>
    ): List<PurchaseProduct> = p1.map { it.j0() }
}
