/*
 * Click handler for SearchActivity. Kind 0 clears the search box, focuses it and shows the
 * keyboard, and any other kind goes back; every click is then reported to the analytics click
 * tracker.
 */
package net.lorrefen.freenovel.app.search

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SearchClickListener(val activity: SearchActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.mBinding.searchView.setText("")
                activity.mBinding.searchView.requestFocus()
                androidx.compose.ui.graphics.layer.n_2.setKeyboardShown(activity.mBinding.searchView, true)
            }
            else -> activity.onBackPressed()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
