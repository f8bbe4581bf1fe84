/*
 * Carries the VIP flags, the daily premium, a Long expiry time, nullable privilege info and the
 * list of recharge offers.
 */
package app.model

data class UserVIPInfoDetail(
    val dailyObtainPremium: Int,
    val rechargeList: ArrayList<UserVIPRecharge>,
    val isClaim: Boolean,
    val isOpen: Boolean,
    val isReview: Boolean,
    val privilegeInfo: PrivilegeInfo?,
    val expiryTime: Long
)
