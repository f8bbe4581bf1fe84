package app.model

/**
 * The answer to claiming the VIP daily rewards.
 */
data class VipDailyRewards(
    val reward: String,
    val premiumName: String,
    val hasReceived: Boolean,
    val desc: String,
)
