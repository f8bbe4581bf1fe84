/*
 * Maps an Int to the repository's report call for the current Account.userId(), passing true as
 * the third argument. Success becomes LoadResults.success, and any error becomes an error
 * LoadResult instead of failing the Single.
 */
package net.lorrefen.freenovel.app.reader

import account.Account
import io.reactivex.SingleSource
import mapper.LoadResults
import net.lorrefen.freenovel.app.audio.viewmodel.ViewModelErrors
import result.LoadResult

class ReportingViewModelActionReportDisposable2(val ReportingViewModel: ReportingViewModel): Function1<Int, SingleSource<LoadResult>> {

    override fun invoke(date: Int) = ReportingViewModel.repository.report(Account.userId(), date, true)
        .map { LoadResults.success(it) }
        .onErrorReturn { ViewModelErrors.toErrorResult(it, ViewModelErrors.describeError(it, "it", it)) }
}
