/*
 * Success callback that discards the response and emits an empty-payload success on the view
 * model's submit subject.
 */
package net.lorrefen.freenovel.app.bookdetail

import cc.EmailCodeResult
import ve.LoadResults

class ScoreViewModelSubmitDisposable1(
    private val viewModel: ScoreViewModel
) : (EmailCodeResult) -> Unit {
    override fun invoke(p1: EmailCodeResult) {
        viewModel.submitSubject.onNext(LoadResults.success(""))
    }
}
