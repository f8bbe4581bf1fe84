/*
 * Handles a failed ranking request. If the view model already has home sections, it passes m_2.h a
 * HomeViewModelRequestRankingListSubscribe21 built for this section index. In every case it then
 * publishes an Error Resource with no data on errorSubject.
 */
package net.lorrefen.freenovel.app.home

import pc.m_2
import resource.Resource
import resource.ResourceState

class HomeViewModelRequestRankingListSubscribe2(private val homeViewModel: net.lorrefen.freenovel.app.home.HomeViewModel, private val index: Int) : Function1<Throwable, Unit> {
    override fun invoke(
        from: Throwable,
    ) {
        with(homeViewModel) {
            // When items is empty there is no section to mark, so only the error is published.
            val takeIf = items.takeIf { it.isNotEmpty() }
            val value = takeIf
            value?.let {
                // mark the section as failed after a short delay
                m_2.h(200, java.util.concurrent.TimeUnit.MILLISECONDS)
                    .d(net.lorrefen.freenovel.app.home.HomeViewModelRequestRankingListSubscribe21(homeViewModel, index))
            }
            // The error's code and description come from two separate calls to
            // ErrorHandler.toResolvedError on the same throwable.
            errorSubject.onNext(
                Resource(
                    ResourceState.Error(
                        app.dispatch.ErrorHandler.toResolvedError(from).code,
                        app.dispatch.ErrorHandler.toResolvedError(from).desc
                    ),
                    null
                )
            )
        }
    }
}
