package net.lorrefen.freenovel.app.reader.dialog

import androidx.lifecycle.ViewModelProvider
import app.account.ViewModelFactory
import net.lorrefen.freenovel.app.bookdetail.BookDetailReviewViewModel

// Creates the lazily initialized values of EndRateDialog, chosen by caseIndex.
class EndRateViewModelFactory(
    private val dialog: EndRateDialog, private val caseIndex: Int,
) :
    () -> Any {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                // Scoped to the dialog's store, so the review view model is dropped when the
                // dialog is destroyed.
                ViewModelProvider(
                    dialog.viewModelStore,
                    ViewModelFactory(8),
                    dialog.defaultViewModelCreationExtras
                )[BookDetailReviewViewModel::class.java]
            }

            else -> dialog.arguments?.getInt("book_id") ?: 0
        }
    }
}
