/*
 * Forwards each load result it receives to the view model's subject.
 */
package net.lorrefen.freenovel.app.rewards.activitycenter

import state.LoadResult

internal class ActionResultConsumer(private val viewModel: ActivityCenterViewModel) : (LoadResult) -> Unit {
    override fun invoke(result: LoadResult) { viewModel.subject.onNext(result) }
}
