/*
 * Holds a new-book check response read from six JSON keys; every field has a default, and the two
 * fuzzy counts are kept as strings defaulting to "0".
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CheckNewBookModel(

    @Json(name = "is_new_book")
    val isNewBook: Boolean = false,

    @Json(name = "new_book_limit_time")
    val time: Long = 0,

    @Json(name = "vote_number")
    val voteNumber: Int = 0,

    @Json(name = "fuzzy_vote_number")
    val fuzzyVoteNumber: String = "0",

    @Json(name = "reward_num")
    val rewardNum: Int = 0,

    @Json(name = "fuzzy_reward_num")
    val fuzzyRewardNum: String = "0"
)
