package app.model

/**
 * The user's VIP state in the VIP centre: whether membership is open, whether today's rewards were
 * claimed, the products on sale and the privileges.
 */
data class UserVipInfoDetail(
    val dailyObtainPremium: Int,
    val rechargeList: List<UserVipRecharge>,
    val isClaim: Boolean,
    val isOpen: Boolean,
    val isReview: Boolean,
    val privilegeInfo: PrivilegeInfo?,
    val expiryTime: Long,
)
