/*
 * Holds no state. Each call returns a new list with one item per model, and an empty input gives
 * an empty list.
 */
package com.elritix.data

import androidx.credentials.t_2
import com.elritix.data.network.model.StoreRecommendModel
import app.model.StoreRecommend as StoreRecommendItem

/**
 * Converts each recommendation through t_2.toStoreRecommend, keeping the order.
 */
internal object StoreRecommendMapper : Function1<List<StoreRecommendModel>, List<StoreRecommendItem>> {
    override fun invoke(it: List<StoreRecommendModel>): List<StoreRecommendItem> {
        return it.map { r -> t_2.toStoreRecommend(r) }
    }
}
