/*
 * Fills the section at index with a loaded ranking's books. It marks as selected only the tabs
 * whose id equals rankId, then republishes the sections.
 */
package net.lorrefen.freenovel.app.home

import models.BookInfo
import models.HomeSection

class HomeViewModelRequestRankingListSubscribe3(private val homeViewModel: net.lorrefen.freenovel.app.home.HomeViewModel,
    private val index: Int,
    private val rankId: Int) : Function1<List<BookInfo>, Unit> {
    override fun invoke(
        from: List<BookInfo>,
    ) {
        homeViewModel.publishItems(homeViewModel.items.mapIndexed { i, item ->
            if (i == index) {
                // copy creates a new section, but the tabs are the same objects, with selected
                // changed in place.
                val copyWith = item.copy(books = from, tabs = item.tabs.map { tab ->
                    tab.selected = rankId == tab.id
                    tab
                })
                copyWith
            } else {
                item
            }
        } as ArrayList<HomeSection>)
    }
}
