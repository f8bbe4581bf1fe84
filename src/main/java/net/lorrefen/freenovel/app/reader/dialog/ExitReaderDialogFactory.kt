/*
 * Builds ExitReaderRecommendDialog's lazy values by caseIndex. Index 0 gives a HomeViewModel2 kept
 * in the dialog's own store, so it is cleared together with the dialog. Index 1 gives a
 * ViewModelFactory2 built from the dialog's adCount. Any other index gives a
 * DeferredControllerRefresh.
 */
package net.lorrefen.freenovel.app.reader.dialog

import androidx.lifecycle.ViewModelProvider
import app.account.ViewModelFactory
import net.lorrefen.freenovel.app.home.HomeViewModel2
import app.discount.ViewModelFactory2

// Creates the lazily initialized values of ExitReaderRecommendDialog, chosen by caseIndex.
class ExitReaderDialogFactory(
    private val dialog: ExitReaderRecommendDialog, private val caseIndex: Int,
) :
    () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                ViewModelProvider(
                    dialog.viewModelStore, ViewModelFactory(18),
                    dialog.defaultViewModelCreationExtras
                )[HomeViewModel2::class.java]
            }

            1 -> ViewModelFactory2(dialog.adCount, 8)
            else -> DeferredControllerRefresh(dialog)
        }
    }
}
