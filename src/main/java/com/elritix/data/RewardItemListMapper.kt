/*
 * Maps reward item models to RewardItem entries one by one, in order.
 */
package com.elritix.data

import com.elritix.data.network.model.RewardItemModel
import models.RewardItem

internal object RewardItemListMapper : (List<RewardItemModel>) -> List<RewardItem> {
    override fun invoke(p1: List<RewardItemModel>): List<RewardItem> {
        // amount is the only field whose type changes; it is converted with toInt.
        return p1.map { RewardItem(it.id, it.price, it.amount.toInt(), it.name, it.image) }
    }
}
