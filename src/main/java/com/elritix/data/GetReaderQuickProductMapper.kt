package com.elritix.data

import domain.PurchaseProduct
import com.elritix.data.network.model.PurchaseProductModel

/**
 * Converts the reader's quick product through the shared product conversion.
 */
internal object GetReaderQuickProductMapper : (PurchaseProductModel) -> PurchaseProduct {
    override fun invoke(it: PurchaseProductModel): PurchaseProduct = com.facebook.appevents.i_2.j0(it)
}
