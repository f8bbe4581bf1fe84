/*
 * Collects the id of each book in a read-log recommendation, keeping their order.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel

internal object ReadLogBookIdMapper : Function1<RecommendModel, List<Int>> {
    override fun invoke(it: RecommendModel) = it.data.map { book -> book.id }
}
