/*
 * Exposes the one-item store recommendation conversion as a Function1 object. The object holds no
 * state, so a single instance serves every call.
 */
package com.elritix.data

import androidx.credentials.t_2
import com.elritix.data.network.model.StoreRecommendModel
import app.model.StoreRecommend as StoreRecommendItem

/**
 * Converts a single store recommendation through t_2.toStoreRecommend.
 */
internal object DiscountListMapper : Function1<StoreRecommendModel, StoreRecommendItem> {
    override fun invoke(it: StoreRecommendModel): StoreRecommendItem {
        return t_2.toStoreRecommend(it)
    }
}
