package net.lorrefen.freenovel.app.reader

import mapper.LoadResults
import net.lorrefen.freenovel.app.audio.viewmodel.ViewModelErrors
import result.LoadResult

class RewardsViewModelAddActionDisposable1(val RewardsViewModel: RewardsViewModel): Function1<IntArray, cd.b0_2<LoadResult>> {

    override fun invoke(it: IntArray): cd.b0_2<LoadResult> {
        // The success result carries the ids that were sent, not the server response.
        val ids = it.toList()
        return RewardsViewModel.repository.addActions(it.toList())
            .map { LoadResults.success(ids) }
            .onErrorReturn { ViewModelErrors.toErrorResult(it, ViewModelErrors.describeError(it, "it", it)) }
    }
}
