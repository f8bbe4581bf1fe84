/*
 * Supplies the post-comment dialog with its inputs on demand. Each instance is fixed to one case
 * index, and invoking it yields a view model, the activity's decor view or one value read from the
 * fragment's arguments. Argument reads fall back to a default when the bundle or the key is
 * missing, so the result is never null.
 */
package net.lorrefen.freenovel.app.comment.dialog

import androidx.lifecycle.ViewModelProvider
import app.comment.CommentParams
import app.comment.CommentViewModel
import app.comment.CommentsViewModelFactory
import app.account.ViewModelFactory
import net.lorrefen.freenovel.app.bookdetail.CommentSubmitViewModel

/**
 * Cases 0 to 16 each map to one value, and any other index reads index_of_paragraph.
 */
class CommentReportArgsProvider(
    private val fragment: PostCommentDialogFragment,
    private val caseIndex: Int,
) : Function0<Any?> {
        override fun invoke(): Any? = when (caseIndex) {
            0 -> {
                // requireParentFragment throws if the dialog is not nested in a fragment. The view
                // model lives in the parent's store, so the parent and the dialog share one
                // instance.
                val host = fragment.requireParentFragment()
                ViewModelProvider(
                    host.viewModelStore,
                    CommentsViewModelFactory(CommentParams(0, 0, 0, 0, 0, 0), false),
                    host.defaultViewModelCreationExtras,
                )[CommentViewModel::class.java]
            }
            // The elvis fallback covers a null arguments bundle, and the getInt default covers a
            // missing key.
            1 -> fragment.arguments?.getInt("type", 1) ?: 1
            2 -> fragment.arguments?.getString("user_name") ?: ""
            3 -> fragment.arguments?.getString("paragraph_content") ?: ""
            4 -> fragment.arguments?.getString("source_page") ?: ""
            5 -> fragment.arguments?.getString("reply_position") ?: ""
            6 -> fragment.arguments?.getInt("user_id", 0) ?: 0
            7 -> fragment.arguments?.getInt("parent_comment_id", 0) ?: 0
            8 -> fragment.arguments?.getInt("reply_comment_id", 0) ?: 0
            // This view model is scoped to the dialog's own store, so it lives only as long as the
            // dialog fragment.
            9 -> ViewModelProvider(
                fragment.viewModelStore,
                ViewModelFactory(6),
                fragment.defaultViewModelCreationExtras,
            )[CommentSubmitViewModel::class.java]
            10 -> fragment.arguments?.getBoolean("background_alpha") ?: false
            11 -> fragment.arguments?.getBoolean("is_reply_parent") ?: false
            12 -> fragment.arguments?.getBoolean("night_mode") ?: false
            13 -> fragment.requireActivity().window.decorView
            14 -> fragment.arguments?.getInt("book_id", 0) ?: 0
            15 -> fragment.arguments?.getInt("chapter_id", 0) ?: 0
            16 -> fragment.arguments?.getInt("chapter_code", 0) ?: 0
            else -> fragment.arguments?.getInt("index_of_paragraph", 0) ?: 0
        }
}
