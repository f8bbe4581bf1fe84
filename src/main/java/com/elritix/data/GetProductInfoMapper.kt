package com.elritix.data

import domain.PurchaseProduct
import com.elritix.data.network.model.PurchaseProductModel

/**
 * Converts a single product through the shared product conversion.
 */
internal object GetProductInfoMapper : (PurchaseProductModel) -> PurchaseProduct {
    override fun invoke(it: PurchaseProductModel): PurchaseProduct = com.facebook.appevents.i_2.j0(it)
}
