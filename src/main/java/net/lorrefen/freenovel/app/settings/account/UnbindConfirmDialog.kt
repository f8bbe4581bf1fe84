/*
 * Shows a centred confirmation dialog for unbinding an account. Its cancel and confirm buttons
 * both go to AccountDialogClickListener, which tells them apart by index 0 and 1.
 */
package net.lorrefen.freenovel.app.settings.account

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ConfirmDialogBinding
import io.reactivex.internal.operators.single.j
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.R

class UnbindConfirmDialog : BaseDialogFragment<ConfirmDialogBinding>() {
    var subscriber: j? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog =
            Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
        // Touches outside the dialog don't close it, so the user has to answer through the
        // buttons.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val dm: DisplayMetrics = resources.displayMetrics
            // The width is 83% of the screen, truncated; for example, 1080 px gives 896 px. The
            // height follows the content.
            it.window?.setLayout((dm.widthPixels * 0.83f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            it.window?.setGravity(Gravity.CENTER)
        }
    }

    override fun setupViews() {
        binding.cancelButton.setOnClickListener(AccountDialogClickListener(this, 0))
        binding.confirmButton.setOnClickListener(AccountDialogClickListener(this, 1))
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding {
        // attachToRoot is false, so the view is not added to the container here.
        val view = inflater.inflate(R.layout.dialog_unbind_confirm, container, false)
        return ConfirmDialogBinding.bind(view)
    }


}
