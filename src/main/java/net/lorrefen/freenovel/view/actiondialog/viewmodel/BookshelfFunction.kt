/*
 * Kind 0 turns BookAndExtension items into book ids and pushes them to resultSubject; any other
 * kind fetches the given Int ids from the repository.
 */
package net.lorrefen.freenovel.view.actiondialog.viewmodel

import app.model.BookAndExtension

class BookshelfFunction(private val viewModel: ActionTypeSixViewModel, private val kind: Int) :
    Function1<List<*>, Any> {
    override fun invoke(p1: List<*>): Any {
        return if (kind == 0)  viewModel.resultSubject.onNext(p1.map { t1 -> (t1 as BookAndExtension).book }
            .map { p -> p.id }) else viewModel.repository.fetchBooksByIds((p1 as List<Int>).toIntArray(),true)
    }
}
