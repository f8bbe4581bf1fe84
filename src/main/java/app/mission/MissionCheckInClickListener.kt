/*
 * Handles a click on one part of a check-in item and picks the action by the index it was built
 * with: 0 runs the rule callback, 1 runs the check-in callback with the item's sign, and any other
 * index runs the calendar callback. Every branch then reports the click to Sensors tracking.
 */
package app.mission

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.app.rewards.mission.epoxy.MissionCheckInItem

class MissionCheckInClickListener(
    val item: MissionCheckInItem,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                // Throws if view is null while a rule listener is set.
                item.checkRuleListener?.invoke(view!!)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                // With sign status 2 no callback runs and the click is only tracked.
                if (item.sign.status == 2) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                } else {
                    val checkInCallback = item.checkInListener
                    if (checkInCallback != null) {
                        checkInCallback.invoke(item.sign)
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
            else -> {
                item.checkCalendarListener?.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
