/*
 * Holds one sign-in history entry; copyAsSigned yields the same entry with only its status changed
 * to "signed".
 */
package app.model

/*
 * @description 签到历史项
 */
data class WelfareSignItem(
    val signedDay: Int,
    val premium: Int,
    val finalPremium: Int,
    val status: String,
    val iconUrl: String,
    val inActivity: Boolean,
    val date: String
) {
    /**
     * Builds a new instance field by field, like copy(status = "signed"), and leaves this one
     * unchanged.
     */
    fun copyAsSigned(): WelfareSignItem {
        return WelfareSignItem(
            signedDay = signedDay,
            premium = premium,
            finalPremium = finalPremium,
            status = "signed",
            iconUrl = iconUrl,
            inActivity = inActivity,
            date = date
        )
    }
}
