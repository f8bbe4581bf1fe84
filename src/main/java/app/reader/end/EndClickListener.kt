/*
 * Click listener for the end screen whose mode sets the effect: 0 goes back, and any other value
 * shows loading and reloads the view model's data. Every click is then reported to the tracking
 * helper.
 */
package app.reader.end

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.app.reader.end.EndActivity

class EndClickListener(private val activity: EndActivity, private val action: Int) :
    android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {

        when (action) {
            0 -> {
                activity.onBackPressed()
            }

            else -> {
                activity.statusHelper.showLoading()
                activity.mViewModel.loadData()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
