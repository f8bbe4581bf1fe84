/*
 * Converts a fan-ranking list response into a BookRewardRanking: each item becomes a
 * BookRewardRank, and total and hasMore are copied from the response.
 */
package com.elritix.data

import com.elritix.data.network.model.FanRanksListModel
import models.BookRewardRank
import models.BookRewardRanking

internal object BookRewardRankingMapper : (FanRanksListModel) -> BookRewardRanking {
    override fun invoke(p1: FanRanksListModel): BookRewardRanking {
        return BookRewardRanking(p1.items.map {
            it.run {
                // Fields are passed by position inside run, so their order must match the
                // BookRewardRank constructor.
                BookRewardRank(rank, userId, nickname, avatar, rewardCount, totalReward, isVip, level, updateTime)
            }
        }, p1.total, p1.hasMore)
    }
}
