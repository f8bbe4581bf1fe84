/*
 * Each call makes a new ModelMapper4 with argument 13 and casts its result to SubRecommend. A
 * result of any other type makes the cast throw ClassCastException.
 */
package com.elritix.data

import app.repository.ModelMapper4
import com.elritix.data.network.model.SubRecommendModel
import app.model.SubRecommend as SubRecommendItem

/**
 * Converts through ModelMapper4(13), the same as ChannelRecommendMapper.
 */
internal object SubRecommendMapper : Function1<SubRecommendModel, SubRecommendItem> {
    override fun invoke(it: SubRecommendModel): SubRecommendItem {
        return ModelMapper4(13).invoke(it) as SubRecommendItem
    }

}
