package com.elritix.data

import com.elritix.data.network.model.StoreRecommendModel
import nb.EntityMapper
import qb.StoreRecommend

/**
 * Maps each item in order; an empty list yields an empty list.
 */
private object UserVipRecommendsMapper : (List<StoreRecommendModel>) -> List<StoreRecommend> {
    override fun invoke(it: List<StoreRecommendModel>) = it.map(EntityMapper::storeRecommend)
}
