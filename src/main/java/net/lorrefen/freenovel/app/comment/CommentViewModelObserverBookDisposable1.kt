/*
 * Forwards each Book unchanged to the view model's book subject.
 */
package net.lorrefen.freenovel.app.comment

import cc.Book

class CommentViewModelObserverBookDisposable1(
    private val viewModel: CommentViewModel
) : (Book) -> Unit {
    override fun invoke(p1: Book) {
        viewModel.bookSubject.onNext(p1)
    }
}
