package model

/** A gift that can be sent as a reward; [price] is its cost in coins (0 = free). */
class RewardGift(@JvmField val price: Int)
