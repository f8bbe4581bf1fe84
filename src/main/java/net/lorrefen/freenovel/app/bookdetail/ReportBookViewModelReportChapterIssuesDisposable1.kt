/*
 * Stateless singleton function that wraps an EmailCodeResult, unchanged, in a success LoadResult;
 * one instance serves every call.
 */
package net.lorrefen.freenovel.app.bookdetail

import cc.EmailCodeResult
import nc.LoadResult
import ve.LoadResults

object ReportBookViewModelReportChapterIssuesDisposable1 : (EmailCodeResult) -> LoadResult<*> {
    override fun invoke(p1: EmailCodeResult): LoadResult<*> = LoadResults.success(p1)
}
