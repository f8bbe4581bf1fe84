/*
 * Click handler for the main activity. Kind 0 starts installing a downloaded update; any other
 * kind marks a tab switch and hides the history layout. Both report the click to analytics
 * afterwards.
 */
package net.lorrefen.freenovel.app.main

import android.view.View

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class MainClickListener(
    val activity: MainActivity,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                activity.updateObserver.installUpdate()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                activity.isTabSwitching = true
                activity.mBinding.historyLayout.root.visibility = View.GONE
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
