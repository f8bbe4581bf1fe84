/*
 * Handles the report dialog's clicks by case index: 0 closes the dialog, 1 sends the chosen
 * reason, and any other value copies the contact address to the clipboard.
 */
package net.lorrefen.freenovel.app.bookdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.ext.toast
import net.lorrefen.freenovel.R

class ReportClickListener(private val dialog: BookReportDialog, private val caseIndex: Int): View.OnClickListener {
    override fun onClick(p1: View?) {
        return when (caseIndex) {

            0 -> {
                dialog.dismiss()
            }
            1 -> {
                with(dialog.mBinding) {
                    // A RadioGroup reports -1 when nothing is checked, so no reason is sent until
                    // one is picked.
                    if (bookReportType.checkedRadioButtonId <= 0) {
                        dialog.requireContext().toast("Please select your issue")
                    } else {
                        // An id missing from the map falls back to the first reason's text.
                        dialog.issueCallback?.invoke(dialog._issueType[bookReportType.checkedRadioButtonId] ?: dialog.getString(R.string.book_report_content1))
                        dialog.onItemSelected()
                        dialog.dismiss()
                    }
                }
            }
            else -> {
                (dialog.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("user-id", "help@reader.example"))
            }
        }
    }
}
