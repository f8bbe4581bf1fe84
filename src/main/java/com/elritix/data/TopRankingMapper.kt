/*
 * Builds TopRanking values from network models, keeping icon and name and passing each nested book
 * through i_2.k0, the call also used for ranking book pages.
 */
package com.elritix.data

import com.elritix.data.network.model.TopRankingModel
import model.TopRanking

internal object TopRankingMapper : (List<TopRankingModel>) -> List<TopRanking> {
    override fun invoke(it: List<TopRankingModel>) = it.map {
        TopRanking(
            icon = it.icon,
            name = it.name,
            books = it.books.map {
                com.facebook.appevents.i_2.k0(it)
            }
        )
    }
}
