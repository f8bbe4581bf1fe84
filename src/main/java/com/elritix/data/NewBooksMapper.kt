/*
 * Turns the new-books list from the network into app StoreRecommend items, imported under the
 * alias StoreRecommendItem; an empty input gives an empty list.
 */
package com.elritix.data

import androidx.credentials.t_2
import com.elritix.data.network.model.StoreRecommendModel
import app.model.StoreRecommend as StoreRecommendItem

/**
 * Converts each store recommendation with t_2::toStoreRecommend, keeping order.
 */
internal object NewBooksMapper : Function1<List<StoreRecommendModel>, List<StoreRecommendItem>> {
    override fun invoke(it: List<StoreRecommendModel>) = it.map(t_2::toStoreRecommend)
}
