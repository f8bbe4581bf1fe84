/*
 * Builds a domain TopicRecommend whose title comes from a and whose list converts each item of b
 * through i_2::q0, in order.
 */
package com.elritix.data

import com.facebook.appevents.i_2
import com.elritix.data.network.model.TopicRecommendModel
import domain.TopicRecommend

internal object TopicRecommendMapper : Function1<TopicRecommendModel, TopicRecommend> {
    override fun invoke(it: TopicRecommendModel) = TopicRecommend(
        title = it.a,
        list = it.b.map(i_2::q0),
    )
}
