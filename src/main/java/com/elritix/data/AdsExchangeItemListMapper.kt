/*
 * Converts network ad-exchange item models into domain items, one per model in input order,
 * copying every field across by name with no checks, defaults or conversions.
 */
package com.elritix.data

import domain.AdsExchangeItem
import com.elritix.data.network.model.AdsExchangeItemModel

internal object AdsExchangeItemListMapper : Function1<List<AdsExchangeItemModel>, List<AdsExchangeItem>> {
    override fun invoke(list: List<AdsExchangeItemModel>): List<AdsExchangeItem> =
        list.map {
            AdsExchangeItem(
                id = it.id,
                android = it.android,
                icon = it.icon,
                point = it.point,
                ios = it.ios,
                ledger = it.ledger,
                name = it.name
            )
        }
}
