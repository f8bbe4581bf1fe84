/*
 * Maps a reward top-three response into a RewardTopThreePage of items plus the total.
 */
package com.elritix.data

import com.elritix.data.network.model.RewardTopThreeModel
import domain.RewardTopThreeItem
import domain.RewardTopThreePage

object RewardTopThreeMapper : (RewardTopThreeModel) -> RewardTopThreePage {
    override fun invoke(it: RewardTopThreeModel): RewardTopThreePage {
        // Field names change on the way through: each item's nickname becomes nickName, and the
        // page's score is taken from the model's message field.
        return RewardTopThreePage(
            items = it.items.map { item ->
                RewardTopThreeItem(
                    userId = item.userId,
                    score = item.score,
                    nickName = item.nickname,
                    avatar = item.avatar
                )
            },
            total = it.total,
            score = it.message,
        )
    }
}
