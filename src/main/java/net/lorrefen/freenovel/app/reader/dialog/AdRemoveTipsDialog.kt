/*
 * Asks whether to remove ads. Cancel reports false through removeAdCallback, and confirm reports
 * true and then runs adRemoveListener. Both buttons dismiss afterward, and either callback may be
 * left null.
 */
package net.lorrefen.freenovel.app.reader.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DialogBenefitBinding
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.ScreenPartSupplier
import net.lorrefen.freenovel.R

class AdRemoveTipsDialog : BaseDialogFragment<DialogBenefitBinding>() {


    var adRemoveListener: ScreenPartSupplier? = null
    var removeAdCallback: ((Boolean) -> Any?)? = null

    override fun setupViews() {
        binding.btnDialogCancel.setOnClickListener {
            removeAdCallback?.invoke(false)
            dismiss()
        }
        binding.btnDialogConfirm.setOnClickListener {
            // The callback gets true before adRemoveListener is invoked, so the choice is reported
            // first.
            removeAdCallback?.invoke(true)
            adRemoveListener?.invoke()
            dismiss()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBenefitBinding {
        return DialogBenefitBinding.bind(inflater.inflate(R.layout.dialog_ad_remove_tips_layout, container, false))
    }
}
