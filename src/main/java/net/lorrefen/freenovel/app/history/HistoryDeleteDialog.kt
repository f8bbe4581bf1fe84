/*
 * Shows a delete confirmation dialog whose message comes from the fragment arguments and whose two
 * buttons report the user's choice to `listener`.
 */
package net.lorrefen.freenovel.app.history

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.DialogLibraryDeleteBinding
import net.lorrefen.freenovel.BaseBindingFragment
import net.lorrefen.freenovel.R

class HistoryDeleteDialog : BaseBindingFragment<DialogLibraryDeleteBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Read once, on first access; it is empty when there are no arguments or no "tips_des" entry.
     */
    private val mDeleteMessage: String by lazy {
        arguments?.getString("tips_des", "") ?: ""
    }
    /**
     * Must be assigned before `bindViews` runs, or the first access throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var listener: ChangeEmailViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog closes on a touch outside it.
        return Dialog(
            requireContext(),
            R.style.Theme_AppCompat_Dialog_Loading_Fullscreen
        ).apply { setCanceledOnTouchOutside(true) }
    }

    override fun bindViews() {
        // Cancel reports 0 and confirm reports 1; `clickDelete` tells the two apart only by this
        // number.
        binding.deleteCancel.setOnClickListener { listener.clickDelete(0) }
        binding.deleteConfirm.setOnClickListener { listener.clickDelete(1) }
        binding.deleteMessage.text = mDeleteMessage
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogLibraryDeleteBinding {
        return DialogLibraryDeleteBinding.bind(
            inflater.inflate(R.layout.dialog_library_delete, container, false)
        )
    }

}
