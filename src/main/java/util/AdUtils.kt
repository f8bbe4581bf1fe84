package util

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * The ad helpers under the names the ad listeners call them by (see adutil.AdUtils).
 */
object AdUtils {
    fun normalizeRevenue(revenue: Double): Double = adutil.normalizeRevenue(revenue)

    fun revenueOf(revenue: Double): Double = adutil.normalizeRevenue(revenue)

    /** Numbered RewardsPopup_ pages all report as "RewardsPopup". */
    fun pageFromKey(page: String): String = if (adutil.AdUtils.isRewardsPopup(page)) "RewardsPopup" else page

    fun adTypeFromKey(page: String): String = adutil.AdUtils.toAdType(page)

    /** Tells this process's receivers that a user is signed in (app/util6 sendUserLoginBroadcast). */
    fun onAutoRegistered(context: Context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("elritix.intent.action.USER_LOGIN"))
    }
}
