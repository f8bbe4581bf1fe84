/*
 * Returns one of five values for the comment list fragment, chosen by kind: its comment list view
 * model, a review view model taken from the fragment's own store, the is_author flag, the
 * source_page text, or Unit after showing a comment-writing dialog. Any kind other than 0 to 3
 * returns source_page, or empty text when it is absent.
 */
package net.lorrefen.freenovel.app.comment

import androidx.lifecycle.ViewModelProvider
import callback.CommentPublishedCallback
import commentlist.BookCommentListViewModel
import dialog.CommentDialogs
import app.account.ViewModelFactory
import net.lorrefen.freenovel.app.bookdetail.BookDetailReviewViewModel

/**
 * Lazy initializers of [BookCommentListFragment]; [kind] selects which value is produced.
 */
class CommentDetailsCallback(val fragment: BookCommentListFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val kind = this.kind
        val fragment = this.fragment
        return when (kind) {
            // bookId is held as text, and toInt throws if it is not a whole number.
            0 -> BookCommentListViewModel(fragment.bookId.toInt(), 5)
            1 -> {
                val factory = ViewModelFactory(8)
                // The provider is scoped to the fragment's viewModelStore, so repeated kind 1
                // calls return the same instance while that store lives.
                ViewModelProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras
                )[BookDetailReviewViewModel::class]
            }
            // Missing arguments and a missing key both yield false.
            2 -> fragment.arguments?.getBoolean("is_author", false) ?: false
            3 -> {
                val dialog = CommentDialogs.create(fragment.bookId.toInt(), "comment_all")
                // A published comment is routed back to the fragment through a callback of kind
                // 16.
                dialog.onCommentPublished = CommentPublishedCallback(fragment, 16)
                dialog.show(fragment.childFragmentManager, "CommentDialogFragment")
                Unit
            }
            else -> fragment.arguments?.getString("source_page") ?: ""
        }
    }
}
