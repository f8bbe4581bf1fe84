package com.elritix.data

import com.facebook.appevents.i_2
import com.elritix.data.network.model.RecommendModel
import domain.Recommend

/**
 * Delegates the whole conversion to i_2.m0.
 */
internal object RecommendMapper : Function1<RecommendModel, Recommend> {
    override fun invoke(it: RecommendModel) = i_2.m0(it)
}
