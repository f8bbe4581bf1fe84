/*
 * Maps cost detail models to domain cost details in input order, copying most fields by name.
 */
package com.elritix.data

import domain.CostDetail
import com.elritix.data.network.model.CostDetailModel

internal object CostDetailListMapper : Function1<List<CostDetailModel>, List<CostDetail>> {
    override fun invoke(list: List<CostDetailModel>): List<CostDetail> =
        list.map {
            CostDetail(
                title = it.title,
                level = it.level,
                useTime = it.useTime,
                costAmount = it.costAmount,
                incomeAmount = it.incomeAmount,
                afterAmount = it.afterAmount,
                bookId = it.bookId,
                rewardId = it.rewardId,
                isRefunded = it.isRefunded == 1
            )
        }
}
