package com.elritix.data

import app.repository.ModelMapper4
import com.elritix.data.network.model.SubRecommendModel
import app.model.SubRecommend as SubRecommendItem

/**
 * Converts a single sub-recommendation through ModelMapper4(13) with no other changes.
 */
internal object ChannelRecommendMapper : Function1<SubRecommendModel, SubRecommendItem> {
    override fun invoke(it: SubRecommendModel): SubRecommendItem {
        return ModelMapper4(13).invoke(it) as SubRecommendItem
    }

}
