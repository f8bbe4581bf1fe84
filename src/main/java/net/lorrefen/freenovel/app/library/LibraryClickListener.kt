/*
 * Handles taps on library screen controls, with `action` choosing the effect. Action 0 opens the
 * featured tab, 1 toggles selection mode, and any other value opens the sort popup under the
 * tapped view. The popup's rows and check marks are marked from `viewModel.sortType` each time it
 * opens. Every tap is then reported to the Sensors autotrack helper.
 */
package net.lorrefen.freenovel.app.library

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import func.dpToPx
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.main.MainActivity

/**
 * Click handler of the library screen; [action] selects the clicked control.
 */
class LibraryClickListener(
    private val fragment: LibraryFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = fragment
        when (action) {
            0 -> {
                (fragment.requireActivity() as MainActivity).selectFeaturedTab()
            }
            1 -> {
                fragment.subjects.toggleSelection()
            }
            else -> {
                fragment.run {
                    val popupWindow = this.sortPopup.popupWindow
                    popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    // The popup opens 15 dp left of and 10 dp above the default drop-down spot,
                    // aligned to the start edge.
                    popupWindow.showAsDropDown(
                        v,
                        (-15f).dpToPx().toInt(),
                        (-10f).dpToPx().toInt(),
                        Gravity.START
                    )
                    val contentView = this.sortPopup.popupWindow.contentView
                    val sortRead = contentView.findViewById<TextView>(R.id.sort_read)
                    // Only sort type 1 marks the recently-read row and only 2 marks the
                    // recently-updated row. Any other value leaves both rows unmarked.
                    sortRead.isSelected = this.viewModel.sortType == 1
                    val sortUpdate = contentView.findViewById<TextView>(R.id.sort_update)
                    sortUpdate.isSelected = this.viewModel.sortType == 2

                    val sortReadCheck = contentView.findViewById<View>(R.id.sort_read_check)
                    sortReadCheck.isVisible = this.viewModel.sortType == 1
                    val sortUpdateCheck = contentView.findViewById<View>(R.id.sort_update_check)
                    sortUpdateCheck.isVisible = this.viewModel.sortType == 2
                }
            }
        }
        // This runs after every branch, so each tap is tracked regardless of action.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }


}
