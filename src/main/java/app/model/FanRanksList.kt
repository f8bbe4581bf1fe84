/*
 * Wraps BookReward entries with the reward total as an Int and as a String.
 */
package app.model

data class FanRanksList(
    val list: ArrayList<BookReward>,
    val rewardNum: Int,
    val fuzzyRewardNum: String
)
