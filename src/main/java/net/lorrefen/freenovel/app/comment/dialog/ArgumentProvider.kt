/*
 * Supplies the fragment's lazily computed values: each instance is a no-argument function whose
 * selector picks one value. The value is read from the arguments Bundle, built from other fragment
 * values, or taken from the ViewModelStore. It is passed to Kotlin's lazy, so each selector's work
 * runs once per property, on first access.
 */
package net.lorrefen.freenovel.app.comment.dialog

import androidx.lifecycle.ViewModelProvider
import app.comment.CommentParams
import app.comment.CommentViewModel
import app.comment.CommentsViewModelFactory

class ArgumentProvider<T>(
    private val fragment: CommentDialogFragment2,
    private val selector: Int
) : () -> T {
    /**
     * The cast is unchecked because of erasure, so a T that doesn't match the selector fails only
     * where the caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        when (selector) {
            0 -> { // paragraphContent
                return (fragment.getArguments()?.getString("paragraph_content") ?: "") as T
            }
            1 -> { // sourcePage
                return (fragment.getArguments()?.getString("source_page") ?: "") as T
            }
            2 -> { // removeListenerTask
                return RemoveBuildListenerTask2(fragment) as T
            }
            3 -> { // detailParams
                // Reading bookId, type, chapterId and paragraphIndex here triggers their own lazy
                // lookups.
                return CommentParams(
                    fragment.bookId,
                    fragment.type,
                    2,
                    fragment.chapterId,
                    fragment.paragraphIndex,
                    0
                ) as T
            }
            4 -> { // viewModel
                // The factory is used only when the ViewModelStore holds no CommentViewModel yet.
                val factory = CommentsViewModelFactory(
                    fragment.detailParams,
                    false
                )
                return ViewModelProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras
                ).get(CommentViewModel::class) as T
            }
            5 -> { // bookId
                // A missing key and a null arguments Bundle both give 0.
                return (fragment.getArguments()?.getInt("book_id", 0) ?: 0) as T
            }
            6 -> { // type
                return (fragment.getArguments()?.getInt("type", 0) ?: 0) as T
            }
            7 -> { // chapterId
                return (fragment.getArguments()?.getInt("chapter_id", 0) ?: 0) as T
            }
            8 -> { // chapterCode
                return (fragment.getArguments()?.getInt("chapter_code", 0) ?: 0) as T
            }
            9 -> { // paragraphIndex
                return (fragment.getArguments()?.getInt("index_of_paragraph", 0) ?: 0) as T
            }
            10 -> { // isAuthor
                return (fragment.getArguments()?.getBoolean("isAuthor") ?: false) as T
            }
            else -> { // nightMode
                return (fragment.getArguments()?.getBoolean("night_mode") ?: false) as T
            }
        }
    }
}
