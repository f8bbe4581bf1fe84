/*
 * Shows a centred, non-dismissable-by-touch notice dialog from the dialog_bind_account_notice
 * layout on a full-screen loading theme. It is sized in onStart. Its cancel, confirm and close
 * views share one DialogButtonListener class, told apart by a tag.
 */
package app.account

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CancelConfirmDialogBinding
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.BaseDialogFragment

class BindAccountDialog : BaseDialogFragment<CancelConfirmDialogBinding>() {

    @JvmField var listener: DialogCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
        // Taps outside the dialog do not dismiss it, so it closes through its own views or the
        // back key.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val metrics = resources.displayMetrics
            // Width is 83% of the screen width, truncated: a 1080 px wide screen gives 896 px;
            // height wraps the content.
            it.window?.setLayout((metrics.widthPixels * 0.83f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window?.setGravity(Gravity.CENTER)
        }
    }

    override fun setupViews() {
        binding!!.btnCancel.setOnClickListener(DialogButtonListener(this, 0))
        binding!!.btnConfirm.setOnClickListener(DialogButtonListener(this, 1))
        binding!!.close.setOnClickListener(DialogButtonListener(this, 2))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CancelConfirmDialogBinding {
        return CancelConfirmDialogBinding.bind(inflater.inflate(R.layout.dialog_bind_account_notice, container, false))
    }
}
