/*
 * Handles the report dialog's buttons: action 0 closes it, and any other action submits the chosen
 * report type.
 */
package net.lorrefen.freenovel.app.comment.dialog

import android.view.View

class ReportDialogClickListener(private val dialog: CommentReportDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                dialog.dismiss()
            }
            else -> {
                val checkedRadioId = dialog.mBinding.reportTypes.checkedRadioButtonId
                // RadioGroup returns -1 when nothing is checked, which keeps the dialog open and
                // shows a toast. A checked id maps through sharedLazy to a code, or to 100 if
                // there is no map or no entry for it.
                if (checkedRadioId > 0) {
                    dialog.submitCallback?.invoke(dialog.sharedLazy.value?.get(dialog.mBinding.reportTypes.checkedRadioButtonId) ?: 100)
                    dialog.dismiss()
                } else {
                    com.bumptech.glide.c_2.showToast(dialog.requireContext(), "Please select your issue")
                }
            }
        }
    }
}
