package com.elritix.data

import com.facebook.appevents.i_2
import com.elritix.data.network.model.SubRecommendModel
import domain.SubRecommendItem

/**
 * Converts through i_2.r0, the same as ChannelRecommendMapper.
 */
internal object SubRecommendMapper : Function1<SubRecommendModel, SubRecommendItem> {
    override fun invoke(it: SubRecommendModel): SubRecommendItem {
        return i_2.r0(it)
    }

}
