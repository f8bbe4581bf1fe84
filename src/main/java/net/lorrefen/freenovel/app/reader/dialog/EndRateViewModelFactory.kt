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
                // Kept in the activity's store under the dialog's own key: the score posted as the
                // dialog closes is still sent once the dialog is gone (the dialog's own store would
                // cancel it), apart from the page's own review view model.
                ViewModelProvider(
                    dialog.requireActivity().viewModelStore,
                    ViewModelFactory(8),
                    dialog.requireActivity().defaultViewModelCreationExtras
                )["EndRateDialog", BookDetailReviewViewModel::class.java]
            }

            else -> dialog.arguments?.getInt("book_id") ?: 0
        }
    }
}
