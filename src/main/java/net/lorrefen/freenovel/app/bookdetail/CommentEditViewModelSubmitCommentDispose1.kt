/*
 * Success callback that discards the response and emits an empty-payload success on the view
 * model's result subject.
 */
package net.lorrefen.freenovel.app.bookdetail

import cc.EmailCodeResult
import ve.LoadResults

class CommentEditViewModelSubmitCommentDispose1(
    private val viewModel: CommentEditViewModel
) : (EmailCodeResult) -> Unit {
    override fun invoke(p1: EmailCodeResult) {
        viewModel.resultSubject.onNext(LoadResults.success(""))
    }
}
