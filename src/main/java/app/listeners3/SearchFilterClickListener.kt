/*
 * Handles clicks in the search filter panel. With clickType 0 it hides the panel, commits the
 * pending primary and secondary positions as the last applied ones, clears the pending ones and
 * reports to submitListener whether anything changed. Any other clickType passes the click to
 * onResetClick.
 */
package app.listeners3

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.app.search.filter.SearchFilterLayout

class SearchFilterClickListener(val layout: SearchFilterLayout, val clickType: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (clickType) {
            0 -> { //filter
                layout.visibility = View.GONE
                // For example, last applied (1, 3) and pending (1, 4) give true; if both pairs are
                // equal the listener gets false.
                val shouldStartSearch =
                    layout.lastPrimarySelected != layout.selectedPrimaryPosition || layout.lastSecondarySelected != layout.selectedSecondaryPosition
                layout.lastPrimarySelected = layout.selectedPrimaryPosition
                layout.lastSecondarySelected = layout.selectedSecondaryPosition
                // The pending positions are cleared only after they are copied, so the listener
                // receives the committed pair.
                layout.selectedPrimaryPosition = null
                layout.selectedSecondaryPosition = null
                layout.submitListener?.invoke(
                    shouldStartSearch,
                    layout.lastPrimarySelected,
                    layout.lastSecondarySelected
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                layout.onResetClick(view)
            }
        }
    }
}
