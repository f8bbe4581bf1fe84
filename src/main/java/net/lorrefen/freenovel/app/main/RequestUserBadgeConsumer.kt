/*
 * Passes each received user badge on to the view model's badge subject.
 */
package net.lorrefen.freenovel.app.main

import model.UserBadge

internal class RequestUserBadgeConsumer(private val viewModel: MainViewModel) : (UserBadge) -> Unit {
    override fun invoke(p1: UserBadge) {
        viewModel.badgeSubject.onNext(p1)
    }
}
