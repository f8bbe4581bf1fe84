/*
 * Builds CommentViewModel with the given params, cache flag and AppConfig.bookRepository(). Any
 * other requested class throws ClassCastException.
 */
package app.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.AppConfig

class CommentsViewModelFactory(
    val requestCommentModel: CommentParams,
    val useCache: Boolean
) : ViewModelProvider.Factory {
    @Suppress("unchecked_cast")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes, so requesting ViewModel itself succeeds.
        if (modelClass.isAssignableFrom(CommentViewModel::class.java)) {
            return CommentViewModel(
                requestCommentModel,
                AppConfig.bookRepository(),
                useCache
            ) as T
        }
        throw ClassCastException("not CommentsViewModel")
    }
}
