/*
 * Click handler shared by the delete dialog's two buttons: action 0 only dismisses, and any other
 * value deletes the selection first.
 */
package net.lorrefen.freenovel.app.history

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class DeleteDialogClickListener(
  private val action: Int,
  private val dialog: DeleteDialogFragment,
) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (action) {
      0 -> {
        dialog.dismiss()
      }

      else -> {
        // A null owner skips deletion, and an empty selection sends no delete request; the dialog
        // is dismissed either way.
        val fragment = dialog.owner as HistoryFragment?
        fragment?.apply {
          if (selectAdapter.selectedIds.isNotEmpty()) {
            viewModel.deleteIds(selectAdapter.selectedIds.toList())
          }
        }
        dialog.dismiss()
      }
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v)
  }
}
