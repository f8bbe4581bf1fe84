/*
 * Lazily produces one value for the comment dialog, with kind choosing which: the book id or
 * source page from the fragment's arguments, or one of two view models. The view models come from
 * the fragment's own store, so repeated calls get the same instance.
 */
package net.lorrefen.freenovel.app.bookdetail

import androidx.lifecycle.ViewModelProvider
import app.account.ViewModelFactory

// Lazy initializers of the comment dialog; [kind] selects the value produced.
class CommentEditInitializer(private val fragment: CommentEditDialogFragment, private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // A missing arguments bundle or key yields 0.
            2 -> { fragment.arguments?.getInt("book_id", 0) ?: 0 }
            0 -> { ViewModelProvider(fragment.viewModelStore, ViewModelFactory(6), fragment.defaultViewModelCreationExtras).get(CommentSubmitViewModel::class) }
            1 -> { ViewModelProvider(fragment.viewModelStore, ViewModelFactory(8), fragment.defaultViewModelCreationExtras).get(ScoreViewModel::class) }
            else -> { fragment.arguments?.getString("source_page").orEmpty() }
        }
    }
}
