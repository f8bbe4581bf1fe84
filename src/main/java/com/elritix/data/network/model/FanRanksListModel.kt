/*
 * Holds a fan ranking response: a list of BookRewardModel plus reward_num as Int and
 * fuzzy_reward_num as String. Each one defaults to empty or zero.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FanRanksListModel(
    @Json(name = "list")
    val list: List<BookRewardModel> = emptyList(),
    @Json(name = "reward_num")
    val rewardNum: Int = 0,
    @Json(name = "fuzzy_reward_num")
    val fuzzyRewardNum: String = ""
)
