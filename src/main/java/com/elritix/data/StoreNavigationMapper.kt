/*
 * Maps navigation models to items in the same order. Every item is tagged with the sect given at
 * construction, plus its own id, name, type, target and icon.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreNavigationModel
import domain.StoreNavigationItem

internal class StoreNavigationMapper(
    private val sect: Int
) : Function1<List<StoreNavigationModel>, List<StoreNavigationItem>> {

    override fun invoke(it: List<StoreNavigationModel>): List<StoreNavigationItem> {
        return it.map { data -> StoreNavigationItem(sect, data.id, data.name, data.type, data.target, data.icon) }
    }
}
