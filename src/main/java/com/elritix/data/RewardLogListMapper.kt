/*
 * Maps reward detail models to domain reward details in order; the seven values are passed
 * positionally, so their order must match the constructor.
 */
package com.elritix.data

import domain.RewardDetail
import com.elritix.data.network.model.RewardDetailModel

internal object RewardLogListMapper : Function1<List<RewardDetailModel>, List<RewardDetail>> {
    override fun invoke(list: List<RewardDetailModel>): List<RewardDetail> =
        list.map { RewardDetail(it.title, it.level, it.useTime, it.costAmount, it.incomeAmount, it.afterAmount, it.bookId) }
}
