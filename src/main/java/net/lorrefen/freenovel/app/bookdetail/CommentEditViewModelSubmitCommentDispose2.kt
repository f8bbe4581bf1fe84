/*
 * Error callback that emits, on the view model's result subject, an error result built from the
 * mapped Throwable and its API error description.
 */
package net.lorrefen.freenovel.app.bookdetail

import v8.toApiError
import net.lorrefen.freenovel.app.audio.viewmodel.AudioErrorMapper
import ve.LoadResults

class CommentEditViewModelSubmitCommentDispose2(
    private val viewModel: CommentEditViewModel
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.resultSubject.onNext(
            LoadResults.error(
                AudioErrorMapper.map(p1, p1),
                p1.toApiError().desc
            )
        )
    }
}
