/*
 * Holds a star-projected list plus the reward count as an Int and as a String.
 */
package app.model

import java.util.ArrayList

data class RewardTopThree(
        val list: ArrayList<*>,
        val rewardNum: Int,
        val fuzzyRewardNum: String
)
