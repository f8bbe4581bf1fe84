/*
 * Holds three result callbacks, chosen by kind. Kind 0 passes a tapped book to
 * BooksByNameController. Kind 1 shows a relation fragment's book list, or its empty state. Any
 * other kind fills a SearchResultFragment's tabs and pager from a filter resource. That last path
 * gives SearchResultPagerAdapter its keyword and its sort ids: one page per sort item, plus a
 * default page placed first.
 */
package net.lorrefen.freenovel.app.search

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.model.SearchBook
import app.model.SearchFilter
import app.model.SortItem
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lorrefen.freenovel.R
import resource.Resource
import resource.Success
import util.Dimens
import kotlin.Pair

// Callbacks for the search screens; `kind` selects which one runs.
class SearchUiCallback(val target: Any, val kind: Int) : Function1<Any, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any? {
        return when (kind) {
            0 -> BooksByNameController.onBookItemClick(target as BooksByNameController, p1 as SearchBook)
            1 -> {
                val self = target as SearchRelationFragment
                val data = p1 as Pair<String, List<SearchBook>>
                // An empty book list shows the empty state and leaves the controller's data as it
                // was.
                if (data.second.isEmpty()) {
                    self.mStateHelper.showEmpty()
                } else {
                    System.currentTimeMillis()
                    self.mStateHelper.showContent()
                    // Scrolls back to the top before the data is swapped, so a new keyword's
                    // results are shown from the first item; the !! throws if the binding is
                    // already null.
                    self.mBinding!!.searchList.scrollToPosition(0)
                    self.controller.setCurData(data.first, data.second)
                }
                Unit
            }
            else -> {
                val self = target as SearchResultFragment
                val adapter = self.pagerAdapter
                val resource = p1 as Resource<SearchFilter>
                // A resource with any other status, or with null data, changes nothing.
                if (resource.status == Success) {
                    val filter = resource.data
                    if (filter != null) {
                        self.filterLayout.value.setData(filter)
                        // The list is copied into a mutable list so the default entry can be
                        // inserted without changing filter.sort; the cast requires sort to be an
                        // ArrayList.
                        val itemList = (filter.sort as ArrayList<SortItem>).toMutableList()
                        val defaultTitle = self.getString(R.string.search_filter_default)
                        val defaultName = self.getString(R.string.search_filter_default)
                        // The default entry gets id 0 and goes first. For example, a filter with
                        // sort ids 7 and 13 gives page ids 0, 7 and 13, which is three pages.
                        itemList.add(0, SortItem(0, defaultTitle, defaultName))
                        val pagerAdapter = adapter.value
                        val keyword = self.keyword
                        val sortIds = itemList.map { it.id }
                        pagerAdapter.keyword = keyword
                        pagerAdapter.items = sortIds
                        pagerAdapter.notifyDataSetChanged()
                        // With only the default entry, meaning filter.sort was empty, there is a
                        // single page, so the tab bar is hidden and the pager's visibility is left
                        // as it was.
                        if (itemList.size > 1) {
                            self._binding!!.searchResultPager.visibility = View.VISIBLE
                            self._binding!!.searchTab.visibility = View.VISIBLE
                            val navigator = CommonNavigator(self.requireContext())
                            // The navigator gets a copy of the same ordered list as the pager, so
                            // tab n matches page n.
                            navigator.adapter = SearchResultTabAdapter(ArrayList(itemList), self)
                            navigator.setLeftPadding(Dimens.dp(4).toInt())
                            self._binding!!.searchTab.navigator = navigator
                            com.facebook.appevents.k.bindIndicator(self._binding!!.searchResultPager, self._binding!!.searchTab)
                        } else {
                            self._binding!!.searchTab.visibility = View.GONE
                        }
                        val viewPager = self._binding!!.searchResultPager
                        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                        // offscreenPageLimit 1 keeps one neighbouring page alive on each side. The
                        // adapter is attached only after its keyword and items are set.
                        viewPager.offscreenPageLimit = 1
                        viewPager.adapter = adapter.value
                    }
                }
                Unit
            }
        }
    }
}
