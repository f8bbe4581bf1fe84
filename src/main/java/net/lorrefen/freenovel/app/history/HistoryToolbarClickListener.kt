/*
 * Click handler for the history screen's buttons. Action 0 shows loading and then refreshes, 1
 * pops the back stack, and any other value switches MainActivity to its featured tab before
 * popping.
 */
package net.lorrefen.freenovel.app.history

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.app.main.MainActivity

internal class HistoryToolbarClickListener(private val action: Int, private val fragment: HistoryFragment) :
  View.OnClickListener {
  override fun onClick(v: View?) {
    when (action) {
      0 -> {
        // Shows the loading state before reloading so the retry is visible at once.
        fragment.stateHelper.showLoading()
        fragment.viewModel.refresh()
      }

      1 -> {
        fragment.activity?.supportFragmentManager?.popBackStack()
      }

      else -> {
        (fragment.requireActivity() as MainActivity).selectFeaturedTab()
        fragment.activity?.supportFragmentManager?.popBackStack()
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }
}
