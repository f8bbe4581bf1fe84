/*
 * Maps cost book network models to domain cost books, one per model in input order, copying fields
 * by name.
 */
package com.elritix.data

import domain.CostBook
import com.elritix.data.network.model.CostBookModel

internal object CostBookListMapper : Function1<List<CostBookModel>, List<CostBook>> {
    override fun invoke(list: List<CostBookModel>): List<CostBook> =
        list.map {
            CostBook(
                id = it.id,
                name = it.name,
                logDate = it.logDate,
                bookType = it.bookType,
                costAmount = it.costAmount,
                incomeAmount = it.incomeAmount,
                afterAmount = it.afterAmount,
                image = it.image?.let {
                    com.facebook.appevents.i_2.d0(it)
                },
                bookStatus = it.bookStatus,
                profitPred = it.profitPred
            )
        }
}
