/*
 * Maps batch subscribe detail models to domain details, one per model, in order.
 */
package com.elritix.data

import domain.BatchSubscribeDetail
import com.elritix.data.network.model.BatchSubscribeDetailModel

internal object BatchSubscribeDetailListMapper :
    Function1<List<BatchSubscribeDetailModel>, List<BatchSubscribeDetail>> {
    override fun invoke(list: List<BatchSubscribeDetailModel>): List<BatchSubscribeDetail> =
        list.map { BatchSubscribeDetail(it.level, it.chapterTitle, it.singleChapterCost, it.totalCost) }
}
