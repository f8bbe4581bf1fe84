/*
 * Confirmation dialog for deleting history entries, shown full screen in the loading dialog style
 * and closed by a touch outside it. Its buttons go through DeleteDialogClickListener, which reads
 * owner to reach the history screen, so owner must be set before a delete click can do anything.
 */
package net.lorrefen.freenovel.app.history

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DialogLibraryBinding
import androidx.fragment.app.Fragment
import net.lorrefen.freenovel.BaseDialogFragment
import net.lorrefen.freenovel.R

class DeleteDialogFragment : BaseDialogFragment<DialogLibraryBinding>() {
  var owner: Fragment? = null

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    dialog.setCanceledOnTouchOutside(true)
    return dialog
  }

  override fun setupViews() {
    binding.cancel.setOnClickListener(DeleteDialogClickListener(0, this))
    binding.delete.setOnClickListener(DeleteDialogClickListener(1, this))
    binding.deleteHint.setText(tipsText)
  }

  /**
   * Read on first access from setupViews; requireArguments throws if no bundle was set, so callers
   * must supply one with the tips_des key, as HistoryLazyProvider does.
   */
  private val tipsText by lazy {
    requireArguments().getString("tips_des")
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLibraryBinding {
    return DialogLibraryBinding.inflate(inflater, container, false)
  }

}
