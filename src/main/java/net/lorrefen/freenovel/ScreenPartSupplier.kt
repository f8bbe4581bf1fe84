package net.lorrefen.freenovel

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.util.SdkUtils
import app.account.ViewModelFactory
import net.lorrefen.freenovel.app.comment.BookCommentListActivity
import net.lorrefen.freenovel.app.comment.BookCommentListFragment
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyDialogFragment
import net.lorrefen.freenovel.app.feedback.detail.reply.ReplyViewModel
import net.lorrefen.freenovel.app.reader.dialog.AdCloseTipsDialog

/**
 * The lazy parts that screens take from one function object: id 3 the comment list activity's fragment,
 * 4 the reply dialog's view model, 15 the ad-close dialog's confirm (opens the exchange page).
 */
class ScreenPartSupplier(val receiver: Any?, val signatureId: Int) : () -> Any? {

    // Each id selects one of the initializers that share this class.
    override fun invoke(): Any? = when (signatureId) {
        // The receiver must match the type cast for its id, otherwise a ClassCastException is
        // thrown when invoked.
        3 -> {
            val activity = receiver as BookCommentListActivity
            // Missing extras become an empty string and false, so the fragment always receives all
            // three arguments.
            val bookId = activity.intent.getStringExtra("book_id") ?: ""
            val isAuthor = activity.intent.getBooleanExtra("is_author", false)
            val sourcePage = activity.intent.getStringExtra("source_page") ?: ""
            BookCommentListFragment().apply {
                arguments = Bundle().apply {
                    putString("book_id", bookId)
                    putBoolean("is_author", isAuthor)
                    putString("source_page", sourcePage)
                }
            }
        }
        4 -> {
            val fragment = receiver as ReplyDialogFragment
            // The factory argument selects which view model the shared factory builds; it must
            // stay paired with ReplyViewModel.
            ViewModelProvider(
                fragment.viewModelStore,
                ViewModelFactory(14),
                fragment.defaultViewModelCreationExtras
            ).get(ReplyViewModel::class.java)
        }
        else -> {
            val fragment = receiver as AdCloseTipsDialog
            SdkUtils.openExchangeActivity(fragment.requireContext())
            Unit
        }
    }
}
