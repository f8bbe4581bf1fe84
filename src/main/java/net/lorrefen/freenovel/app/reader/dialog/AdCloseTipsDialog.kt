/*
 * Shows a two-button prompt from the ad-close tips layout: cancel only dismisses, while confirm
 * runs adCloseListener, if one is set, and then dismisses.
 */
package net.lorrefen.freenovel.app.reader.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DialogButtonsBinding
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.ScreenPartSupplier
import net.lorrefen.freenovel.R

class AdCloseTipsDialog : BaseDialogFragment<DialogButtonsBinding>() {

    var adCloseListener: ScreenPartSupplier? = null

    override fun setupViews() {

        binding.cancel.setOnClickListener {
            dismiss()
        }
        binding.confirm.setOnClickListener {
            // The listener is invoked before dismiss, so it runs while the dialog is still
            // showing.
            adCloseListener?.invoke()
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogButtonsBinding {
        return DialogButtonsBinding.bind(inflater.inflate(R.layout.dialog_ad_close_tips_layout, container, false))
    }
}
