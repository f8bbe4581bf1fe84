/*
 * Runs the button action that actionId picks when a reader dialog is clicked. Id 0 shows the
 * plug-screen ad only while the fragment is not visible to the user. Id 1 marks the next load as a
 * first load, re-enables the reader controller and shows loading. Id 2 and every other id open
 * LoginActivity with source_page "reader" and request code 100.
 */
package net.lorrefen.freenovel.app.reader.new_refactor

import android.content.DialogInterface
import android.content.Intent
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import net.lorrefen.freenovel.app.login.LoginActivity

/**
 * Dialog button handlers of [ReaderFragmentNew], selected by [actionId].
 */
class CommentDialog(
  val fragment: ReaderFragmentNew,
  val actionId: Int
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, which: Int) {
    when (actionId) {
      0 -> {
        if (!fragment.isVisibleToUser) {
          fragment.showPlugScreenAd()
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
      }
      1 -> {
        fragment.isFirstLoad = true
        fragment.readerController().isEnabled = true
        fragment.mStateHelper.showLoading()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
      }
      2 -> {
        val context = fragment.requireContext()
        fragment.startActivityForResult(
          Intent(context, LoginActivity::class.java).apply {
            putExtra("source_page", "reader")
          },
          100
        )
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
      }
      else -> {
        // Same login launch as id 2, but the click is not reported to SensorsDataAutoTrackHelper.
        val context = fragment.requireContext()
        fragment.startActivityForResult(
          Intent(context, LoginActivity::class.java).apply {
            putExtra("source_page", "reader")
          },
          100
        )
      }
    }
  }
}
