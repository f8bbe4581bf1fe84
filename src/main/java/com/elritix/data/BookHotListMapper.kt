/*
 * Serves as a reusable function value that turns a network recommendation model into the domain
 * Recommend.
 */
package com.elritix.data

import androidx.credentials.t_2
import com.elritix.data.network.model.RecommendModel
import domain.Recommend

/**
 * Delegates the whole conversion to t_2.toRecommend.
 */
internal object BookHotListMapper : Function1<RecommendModel, Recommend> {
    override fun invoke(it: RecommendModel) = t_2.toRecommend(it)
}
