/*
 * Copies an ad reward network model into the domain AdReward, passing type, value, title,
 * description and status straight through without checks.
 */
package com.elritix.data

import com.elritix.data.network.model.AdRewardModel
import com.elritix.domain.entity.AdReward

object AdsDataRepositoryGetRewardByAd1 : (AdRewardModel) -> AdReward {
    override fun invoke(model: AdRewardModel): AdReward {
        return AdReward(
            model.rewardType,
            model.rewardValue,
            model.rewardTitle,
            model.rewardDesc,
            model.rewardStatus
        )
    }

}
