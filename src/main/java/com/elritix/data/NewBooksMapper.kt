package com.elritix.data

import com.facebook.appevents.i_2
import com.elritix.data.network.model.StoreRecommendModel
import domain.StoreRecommendItem

/**
 * Converts each store recommendation with i_2::q0, keeping order.
 */
internal object NewBooksMapper : Function1<List<StoreRecommendModel>, List<StoreRecommendItem>> {
    override fun invoke(it: List<StoreRecommendModel>) = it.map(i_2::q0)
}
