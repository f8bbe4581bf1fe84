/*
 * Lazy factory for the history screen. Action 0 builds a SwitchViewModel scoped to the fragment's
 * own view model store through ViewModelFactory(19), and any other value builds a
 * DeleteDialogFragment.
 */
package net.lorrefen.freenovel.app.history

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import app.account.ViewModelFactory
import net.lorrefen.freenovel.R
import net.lorrefen.freenovel.app.library.SwitchViewModel

internal class HistoryLazyProvider(
  private val action: Int,
  private val fragment: HistoryFragment,
) : () -> Any {
  override fun invoke(): Any {
    return when (action) {
      0 -> {
        ViewModelProvider(
          fragment.viewModelStore,
          ViewModelFactory(19),
          fragment.defaultViewModelCreationExtras,
        ).get<SwitchViewModel>()
      }

      else -> {
        // The hint goes under tips_des, the key DeleteDialogFragment reads for its message.
        val message = fragment.getString(R.string.library_delete_history_dialog_hint)
        val dialog = DeleteDialogFragment()
        val bundle = Bundle()
        bundle.putString("tips_des", message)
        dialog.arguments = bundle
        dialog
      }
    }
  }
}
