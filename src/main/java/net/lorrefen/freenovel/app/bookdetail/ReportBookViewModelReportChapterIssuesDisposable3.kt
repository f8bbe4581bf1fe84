/*
 * Forwards each LoadResult, whatever its state, unchanged to the view model's result subject.
 */
package net.lorrefen.freenovel.app.bookdetail

import nc.LoadResult

class ReportBookViewModelReportChapterIssuesDisposable3(
    private val viewModel: ReportBookViewModel
) : (LoadResult<*>) -> Unit {
    override fun invoke(p1: LoadResult<*>) {
        viewModel.resultSubject.onNext(p1)
    }
}
