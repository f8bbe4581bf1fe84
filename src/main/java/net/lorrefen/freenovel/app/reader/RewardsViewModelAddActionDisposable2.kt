/*
 * Callback that forwards each LoadResult it receives to the view model's addActionResult stream
 * through onNext.
 */
package net.lorrefen.freenovel.app.reader

import result.LoadResult

class RewardsViewModelAddActionDisposable2(val RewardsViewModel: RewardsViewModel): Function1<LoadResult, kotlin.Unit> {

    override fun invoke(result: LoadResult) {
        RewardsViewModel.addActionResult.onNext(result)
    }
}
