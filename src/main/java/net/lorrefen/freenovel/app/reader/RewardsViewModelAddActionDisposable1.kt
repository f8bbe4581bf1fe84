/*
 * Maps an IntArray of ids to the repository's addActions call. On success it emits
 * LoadResults.success holding the input ids as a list, not the value returned by the call. Any
 * error becomes an error LoadResult.
 */
package net.lorrefen.freenovel.app.reader

import io.reactivex.SingleSource
import mapper.LoadResults
import net.lorrefen.freenovel.app.audio.viewmodel.ViewModelErrors
import result.LoadResult

class RewardsViewModelAddActionDisposable1(val RewardsViewModel: RewardsViewModel): Function1<IntArray, SingleSource<LoadResult>> {

    override fun invoke(it: IntArray): SingleSource<LoadResult> {
        val ids = it.toList()
        return RewardsViewModel.repository.addActions(it.toList())
            .map { LoadResults.success(ids) }
            .onErrorReturn { ViewModelErrors.toErrorResult(it, ViewModelErrors.describeError(it, "it", it)) }
    }
}
