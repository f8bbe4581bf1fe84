/*
 * Asks the user to confirm removing a book, with a checkbox whose state reaches onConfirm when
 * delete is pressed. setupViews gives each control its own DeleteDialogClickListener, with action
 * codes 0, 1 and 2.
 */
package net.lorrefen.freenovel.app.library

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DialogLibraryBinding
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.bookdetail.ErrorConsumer

class LibraryDeleteDialog : BaseDialogFragment<DialogLibraryBinding>() {
    var onConfirm: (deleteFile: Boolean) -> Unit = ErrorConsumer(25) as (Boolean) -> Unit
    /**
     * Resolved lazily because requireContext only succeeds once the fragment is attached.
     */
    private val title by lazy { requireContext().getString(R.string.dialog_library_delete_hint) }

    /**
     * Clearing the checkbox here makes every later showing start unchecked, however this one was
     * closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        binding.checkBox.isChecked = false
        super.onDismiss(dialog)
    }

    override fun setupViews() {
        binding.checkBoxGroup.setOnClickListener(DeleteDialogClickListener(this, 0))
        binding.deleteHint.text = title
        binding.cancel.setOnClickListener(DeleteDialogClickListener(this, 1))
        binding.delete.setOnClickListener(DeleteDialogClickListener(this, 2))
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogLibraryBinding {
        return DialogLibraryBinding.bind(inflater.inflate(R.layout.dialog_library_delete, parent, false))
    }
}
