/*
 * Builds one part of SearchResultFragment on each call: index 0 gives a SearchResultPagerAdapter
 * on the child fragment manager and lifecycle, starting with no items and an empty keyword, and
 * any other index gives a SearchFilterLayout whose submits go to SearchFilterSubmitListener.
 */
package net.lorrefen.freenovel.app.search

import net.lorrefen.freenovel.app.search.filter.SearchFilterLayout

class SearchResultInitializer(private val fragment: SearchResultFragment, private val index: Int) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                val adapter = SearchResultPagerAdapter(fragment.childFragmentManager, fragment.lifecycle)
                adapter.items = emptyList()
                adapter.keyword = ""
                adapter
            }
            else -> SearchFilterLayout(fragment.requireContext()).apply {
                setOnSubmitListener(SearchFilterSubmitListener(fragment))
            }
        }
    }
}
