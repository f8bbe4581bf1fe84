package com.elritix.data

import com.facebook.appevents.i_2
import com.elritix.data.network.model.StoreRecommendModel
import domain.StoreRecommendItem

/**
 * Converts new-type recommendations one-to-one through i_2.q0.
 */
internal object NewTypeStoreRecommendMapper : Function1<List<StoreRecommendModel>, List<StoreRecommendItem>> {
    override fun invoke(it: List<StoreRecommendModel>): List<StoreRecommendItem> {
        return it.map { data -> i_2.q0(data) }
    }
}
