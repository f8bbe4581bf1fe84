/*
 * Error callback that emits, on the view model's submit subject, an error result built from the
 * mapped Throwable and its API error description.
 */
package net.lorrefen.freenovel.app.bookdetail

import v8.toApiError
import net.lorrefen.freenovel.app.audio.viewmodel.AudioErrorMapper
import ve.LoadResults

class ScoreViewModelSubmitDisposable2(
    private val viewModel: ScoreViewModel
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.submitSubject.onNext(
            LoadResults.error(
                AudioErrorMapper.map(p1, p1),
                p1.toApiError().desc
            )
        )
    }
}
