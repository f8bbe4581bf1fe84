package app.model

/**
 * A VIP product on sale in the VIP centre; prices are the store's formatted strings.
 */
data class UserVipRecharge(
    val badgeColor: String,
    val badgeText: String,
    val currency: String,
    val dailyObtainPremium: Int,
    val desc: String,
    val desc2: String,
    val effectiveDays: Int,
    val expiryTime: Int,
    val firstMonthPrice: String,
    val id: String,
    val instanceCoin: Int,
    val isFirstMonth: Boolean,
    val isOpen: Boolean,
    val originPrice: String,
    val price: String,
    val saveMoney: Int,
    val title: String,
    val totalPremium: Int,
    val vipType: String,
)
