/*
 * Extracts the products list from a PurchaseWithBannerModel and discards the model's other fields;
 * the list is returned as held by the model.
 */
package com.elritix.data.network

import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel

import kotlin.jvm.functions.Function1

object RemoteProviderGetProductList : Function1<PurchaseWithBannerModel, List<PurchaseProductModel>> {
    override fun invoke(model: PurchaseWithBannerModel) = model.products
}
