/*
 * Handles clicks for LibraryDeleteDialog according to the action code. Code 0 toggles the
 * checkbox, 1 dismisses, and any other value confirms and then dismisses. Every branch reports the
 * click to SensorsDataAutoTrackHelper after doing its work.
 */
package net.lorrefen.freenovel.app.library

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class DeleteDialogClickListener(
    private val dialog: LibraryDeleteDialog,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                dialog.binding.checkBox.isChecked = !dialog.binding.checkBox.isChecked
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            1 -> {
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            else -> {
                // The checkbox is read before dismiss, because LibraryDeleteDialog's onDismiss
                // resets it to false.
                val deleteFile = dialog.binding.checkBox.isChecked
                dialog.onConfirm.invoke(deleteFile)
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
