/*
 * Forwards each received UserInfo unchanged to the view model's load subject.
 */
package net.lorrefen.freenovel.app.bookdetail.index

import cc.UserInfo

class BookIndexViewModelRequestUserDisposable1(private val viewModel: BookIndexViewModel) :
    (UserInfo) -> Unit {
    override fun invoke(p1: UserInfo) {
        viewModel.loadSubject.onNext(p1)
    }
}
