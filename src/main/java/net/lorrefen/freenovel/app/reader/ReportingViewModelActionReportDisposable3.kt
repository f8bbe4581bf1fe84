/*
 * Callback that forwards each LoadResult it receives to the view model's reportResult stream
 * through onNext.
 */
package net.lorrefen.freenovel.app.reader

import result.LoadResult

class ReportingViewModelActionReportDisposable3(val ReportingViewModel: ReportingViewModel): Function1<LoadResult, kotlin.Unit> {

    override fun invoke(result: LoadResult) {
        ReportingViewModel.reportResult.onNext(result)
    }
}
