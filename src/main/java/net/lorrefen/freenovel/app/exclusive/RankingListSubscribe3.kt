/*
 * Handles a loaded ranking tab by replacing the block at index with a copy that holds the new
 * books and has only the tab matching rankId selected.
 */
package net.lorrefen.freenovel.app.exclusive

import qb.RankingItem

private class RankingListSubscribe3(
    val model: ExclusiveViewModel,
    val index: Int,
    val rankId: Int
) : Function1<List<RankingItem>, Unit> {
    override fun invoke(rankingItems: List<RankingItem>) {

        model.items.let { items ->
            model.updateItems(
                ArrayList(
                    model.items.mapIndexed { i, item ->
                        if (i == index) {
                            // copy makes a new block, while blocks at other positions are passed
                            // through unchanged.
                            item.copy(
                                rankBooks = rankingItems,
                                rankTabs = item.rankTabs.map {
                                    // The tab objects are mutated in place. With tabs 7 and 9 and
                                    // rankId 9, tab 7 becomes unselected and tab 9 selected.
                                    it.apply { it.selected = rankId == it.rankId }
                                }
                            )
                        } else {
                            item
                        }
                    }
                )
            )
        }
    }
}
