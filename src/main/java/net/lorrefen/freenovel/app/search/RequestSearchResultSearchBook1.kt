/*
 * On each received page, builds a SearchDataSource from the view model and the keyword, then
 * chains further calls on TimerScheduler.scheduler.
 */
package net.lorrefen.freenovel.app.search

import cc.PaginatedComments
import com.elritix.data.SearchDataSource
import io.reactivex.internal.operators.completable.e_2
import jd.TimerScheduler

class RequestSearchResultSearchBook1(private val viewModel: SearchViewModel, private val keyword: String) : (PaginatedComments) -> Unit {
    override fun invoke(t: PaginatedComments) {
        // The incoming page t is not read; only the stored keyword and view model feed the source.
        val searchDataSource = SearchDataSource(4, viewModel, keyword)
        e_2(searchDataSource, 1).f(TimerScheduler.scheduler).d()
    }
}
