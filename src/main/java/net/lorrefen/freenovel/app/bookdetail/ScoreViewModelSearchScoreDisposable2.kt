/*
 * Error callback that emits, on the view model's score subject, an error result holding the mapped
 * Throwable and its API error description.
 */
package net.lorrefen.freenovel.app.bookdetail

import v8.toApiError
import net.lorrefen.freenovel.app.audio.viewmodel.AudioErrorMapper
import ve.LoadResults

class ScoreViewModelSearchScoreDisposable2(
    private val viewModel: ScoreViewModel
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.scoreSubject.onNext(
            LoadResults.error(
                AudioErrorMapper.map(p1, p1),
                p1.toApiError().desc
            )
        )
    }
}
