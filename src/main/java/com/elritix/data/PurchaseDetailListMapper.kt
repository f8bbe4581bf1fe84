/*
 * Converts purchase detail models to domain purchase details, one per model in input order,
 * copying each of the seven fields by name without any conversion.
 */
package com.elritix.data

import domain.PurchaseDetail
import com.elritix.data.network.model.PurchaseDetailModel

internal object PurchaseDetailListMapper : Function1<List<PurchaseDetailModel>, List<PurchaseDetail>> {
    override fun invoke(list: List<PurchaseDetailModel>): List<PurchaseDetail> =
        list.map {
            PurchaseDetail(
                title = it.title,
                firstCost = it.firstCost,
                twoPlusCost = it.twoPlusCost,
                oneCost = it.oneCost,
                isPresell = it.isPresell,
                copyright = it.copyright,
                isSubtitle = it.isSubtitle
            )
        }
}
