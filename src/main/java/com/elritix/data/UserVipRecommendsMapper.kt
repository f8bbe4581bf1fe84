/*
 * Converts a list of store recommendation models into StoreRecommend items one by one, keeping
 * their order.
 */
package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import androidx.credentials.t_2
import app.model.StoreRecommend

private object UserVipRecommendsMapper : (List<StoreRecommendModel>) -> List<StoreRecommend> {
    override fun invoke(it: List<StoreRecommendModel>) = it.map(t_2::toStoreRecommend)
}
