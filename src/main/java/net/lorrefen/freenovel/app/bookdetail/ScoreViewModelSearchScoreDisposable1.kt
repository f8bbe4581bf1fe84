/*
 * Wraps each SearchScoreResult in a success result and emits it on the view model's score subject.
 */
package net.lorrefen.freenovel.app.bookdetail

import cc.SearchScoreResult
import ve.LoadResults

class ScoreViewModelSearchScoreDisposable1(
    private val viewModel: ScoreViewModel
) : (SearchScoreResult) -> Unit {
    override fun invoke(p1: SearchScoreResult) {
        viewModel.scoreSubject.onNext(LoadResults.success(p1))
    }
}
