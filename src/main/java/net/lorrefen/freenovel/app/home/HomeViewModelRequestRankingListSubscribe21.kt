/*
 * Republishes the view model's sections with the one at index switched to the ERROR state. The
 * Long it receives is ignored.
 */
package net.lorrefen.freenovel.app.home

import com.elritix.domain.model.State
import models.HomeSection

class HomeViewModelRequestRankingListSubscribe21(private val homeViewModel: net.lorrefen.freenovel.app.home.HomeViewModel, private val index: Int) : Function1<Long, Unit> {
    override fun invoke(
        from: Long,
    ) {
        homeViewModel.publishItems(homeViewModel.items.mapIndexed { i, model ->
            if (i == index) {
                // The state is set on the existing section object, so the old items list shows
                // ERROR as well.
                model.state = State.ERROR
                model
            } else {
                model
            }
        } as java.util.ArrayList<HomeSection>)
    }
}
