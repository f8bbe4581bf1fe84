/*
 * Pager adapter that builds one SearchResultListFragment per sort id, all for the same keyword.
 * keyword and items are lateinit and must be set before the pager asks for a count or a page;
 * SearchUiCallback sets both and then calls notifyDataSetChanged.
 */
package net.lorrefen.freenovel.app.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class SearchResultPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {
    lateinit var keyword: String
    lateinit var items: List<Int>

    override fun createFragment(position: Int): Fragment {
        val keyword: String = keyword
        val sortId: Int = items[position]
        return SearchResultListFragment.newInstance(keyword, sortId)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
