package com.elritix.data

import com.facebook.appevents.i_2
import com.elritix.data.network.model.SubRecommendModel
import domain.SubRecommendItem

/**
 * Converts a single sub-recommendation through i_2.r0 with no other changes.
 */
internal object ChannelRecommendMapper : Function1<SubRecommendModel, SubRecommendItem> {
    override fun invoke(it: SubRecommendModel): SubRecommendItem {
        return i_2.r0(it)
    }

}
