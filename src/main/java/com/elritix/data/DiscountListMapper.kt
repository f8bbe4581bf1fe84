package com.elritix.data

import com.facebook.appevents.i_2
import com.elritix.data.network.model.StoreRecommendModel
import domain.StoreRecommendItem

/**
 * Converts a single store recommendation through i_2.q0.
 */
internal object DiscountListMapper : Function1<StoreRecommendModel, StoreRecommendItem> {
    override fun invoke(it: StoreRecommendModel): StoreRecommendItem {
        return i_2.q0(it)
    }
}
