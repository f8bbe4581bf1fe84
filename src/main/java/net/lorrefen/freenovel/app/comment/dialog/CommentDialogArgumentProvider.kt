/*
 * Returns one value for a CommentDialogFragment each time it is invoked, and a case index fixed at
 * construction chooses which value. Most cases read the fragment's arguments bundle, with a
 * default when the bundle or key is absent. Other cases build a RemoveBuildListenerTask, assemble
 * CommentParams from the fragment's lazy values, or obtain the CommentViewModel from the
 * fragment's ViewModelStore. Each call reads the fragment again, and the class caches nothing.
 */
package net.lorrefen.freenovel.app.comment.dialog

import androidx.lifecycle.ViewModelProvider
import app.comment.CommentParams
import app.comment.CommentViewModel
import app.comment.CommentsViewModelFactory

class CommentDialogArgumentProvider(
    private val caseIndex: Int,
    private val fragment: CommentDialogFragment,
) : () -> Any {
    /**
     * Same as the primary constructor with the two parameters swapped, so callers can pass the
     * fragment first.
     */
    constructor(fragment: CommentDialogFragment, caseIndex: Int) : this(caseIndex, fragment)

    /**
     * Every index outside 0 through 12 falls to the else branch and reads "isAuthor". For example,
     * both 13 and -1 return that boolean.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> fragment.arguments?.getBoolean("night_mode", false) ?: false
        1 -> fragment.arguments?.getString("paragraph_content", "") ?: ""
        2 -> fragment.arguments?.getString("source_page", "") ?: ""
        3 -> fragment.arguments?.getBoolean("background_alpha", false) ?: false
        4 -> RemoveBuildListenerTask(fragment)
        // The unchecked casts throw ClassCastException if any lazy holds a non-Int. path is always
        // 2.
        5 -> CommentParams(
            sourceType = fragment.sourceTypeLazy.value as Int,
            pageType = fragment.pageTypeLazy.value as Int,
            path = 2,
            bookId = fragment.bookIdLazy.value as Int,
            chapterId = fragment.countLazy.value as Int,
            commentId = fragment.userIdLazy.value as Int,
        )

        6 -> {
            // The value of commentCountLazy must already be a CommentParams. Because of that, case
            // 5's lazy has to be resolvable before this case runs.
            val factory = CommentsViewModelFactory(fragment.commentCountLazy.value as CommentParams, true)
            // For the same store and class, ViewModelProvider.get returns the instance already
            // created. Repeated invocations therefore share one CommentViewModel, and only the
            // first creation uses the factory.
            ViewModelProvider(fragment.viewModelStore, factory, fragment.defaultViewModelCreationExtras)
                .get(CommentViewModel::class)
        }

        7 -> fragment.arguments?.getInt("book_id", 0) ?: 0
        8 -> fragment.arguments?.getInt("type", 0) ?: 0
        9 -> fragment.arguments?.getInt("chapter_id", 0) ?: 0
        10 -> fragment.arguments?.getInt("chapter_code", 0) ?: 0
        11 -> fragment.arguments?.getInt("index_of_paragraph", 0) ?: 0
        12 -> fragment.arguments?.getInt("comment_id", 0) ?: 0
        else -> fragment.arguments?.getBoolean("isAuthor", false) ?: false
    }
}
