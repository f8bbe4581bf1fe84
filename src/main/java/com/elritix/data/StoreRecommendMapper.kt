package com.elritix.data

import com.facebook.appevents.i_2
import com.elritix.data.network.model.StoreRecommendModel
import domain.StoreRecommendItem

/**
 * Converts each recommendation through i_2.q0, keeping the order.
 */
internal object StoreRecommendMapper : Function1<List<StoreRecommendModel>, List<StoreRecommendItem>> {
    override fun invoke(it: List<StoreRecommendModel>): List<StoreRecommendItem> {
        return it.map { r -> i_2.q0(r) }
    }
}
