package com.elritix.data

import com.facebook.appevents.i_2
import com.elritix.data.network.model.StoreRecommendModel
import domain.StoreRecommendItem

/**
 * Converts one store recommendation through i_2.q0.
 */
internal object StoreMoreMapper : Function1<StoreRecommendModel, StoreRecommendItem> {
    override fun invoke(it: StoreRecommendModel) = i_2.q0(it)
}
