/*
 * Turns a fetched RankingList into RankingItems, stores them in the model's rankingLists under
 * rankId, and returns that stored list.
 */
package net.lorrefen.freenovel.app.exclusive

import qb.RankingItem
import qb.RankingList

private class RankingListSubscribe1(
    val model: ExclusiveViewModel,
    val rankId: Int
) : Function1<RankingList, List<RankingItem>> {

    override fun invoke(rankList: RankingList): List<RankingItem> {
        // Any earlier entry for rankId, such as the one seeded by requestHomeData, is replaced.
        model.rankingLists[rankId] = rankList.books.map {
            RankingItem(
                it.bookId,
                it.bookName,
                it.cover,
                it.intro,
                it.category,
                it.tag,
                it.subtitle,
                it.status
            )
        }
        // The !! holds because the key was written just above.
        return model.rankingLists[rankId]!!
    }
}
