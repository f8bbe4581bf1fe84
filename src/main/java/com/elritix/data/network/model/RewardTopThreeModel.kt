/*
 * Holds a decoded list of RewardTopThreeItemModel entries plus reward_num and fuzzy_reward_num.
 * Absent keys give an empty list, 0 and an empty string.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RewardTopThreeModel(
    @Json(name = "list") val list: List<RewardTopThreeItemModel> = listOf(),
    @Json(name = "reward_num") val rewardNum: Int = 0,
    @Json(name = "fuzzy_reward_num") val fuzzyRewardNum: String = ""
)
