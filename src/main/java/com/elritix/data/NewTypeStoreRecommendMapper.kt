/*
 * Holds no state, so the single object can be shared across calls. An empty input list gives an
 * empty result.
 */
package com.elritix.data

import androidx.credentials.t_2
import com.elritix.data.network.model.StoreRecommendModel
import app.model.StoreRecommend as StoreRecommendItem

/**
 * Converts new-type recommendations one-to-one through t_2.toStoreRecommend.
 */
internal object NewTypeStoreRecommendMapper : Function1<List<StoreRecommendModel>, List<StoreRecommendItem>> {
    override fun invoke(it: List<StoreRecommendModel>): List<StoreRecommendItem> {
        return it.map { data -> t_2.toStoreRecommend(data) }
    }
}
