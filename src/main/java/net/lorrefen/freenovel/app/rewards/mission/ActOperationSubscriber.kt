/*
 * Forwards each ActOperation it receives to the view model by passing it to actSubject's onNext.
 */
package net.lorrefen.freenovel.app.rewards.mission

import qb.ActOperation

class ActOperationSubscriber(
    private val viewModel: MissionViewModel,
) : (ActOperation) -> Unit {
    override fun invoke(it: ActOperation) {
        viewModel.actSubject.onNext(it)
    }
}
