/*
 * Handles a submit from the search filter panel: when triggerSubmit is set, it logs each filter
 * that changed, stores the new tag and update status in the fragment's filter state, launches
 * applyFilter and refreshes the filter tab's selected look. A false triggerSubmit leaves
 * everything untouched.
 */
package net.lorrefen.freenovel.app.search

import androidx.lifecycle.lifecycleScope
import com.xm.analytics.EventTracker
import kotlinx.coroutines.launch
import net.lorrefen.freenovel.R

class SearchFilterSubmitListener(private val fragment: SearchResultFragment) :
    (Boolean, Pair<*, String?>?, Pair<Int?, String?>?) -> Unit {

    override fun invoke(triggerSubmit: Boolean, tag: Pair<*, String?>?, updateStatus: Pair<Int?, String?>?) {
        if (triggerSubmit) {
            // These comparisons must run before the assignments below, or old and new values would
            // always match and no change would be logged; a null pair is logged as the "all"
            // choice.
            if (fragment.filterState().tagId != tag?.second) {
                EventTracker.trackChangeSelectRule(tag?.second ?: "tag_all", "tag", "search")
            }
            if (fragment.filterState().updateStatus != updateStatus?.first) {
                EventTracker.trackChangeSelectRule(updateStatus?.second ?: "update_all", "update_status", "search")
            }
            fragment.filterState().tagId = tag?.second
            fragment.filterState().updateStatus = updateStatus?.first
            fragment.lifecycleScope.launch {
                fragment.applyFilter()
            }
            // The tab reads as selected when either filter is set; with both null, as when tag and
            // update status are reset to all, the unselected icon is shown.
            fragment._binding!!.searchTabFilter.isSelected =
                fragment.filterState().tagId != null || fragment.filterState().updateStatus != null
            val filterView = fragment._binding!!.searchTabFilter
            filterView.setDrawableRight(
                if (fragment._binding!!.searchTabFilter.isSelected) R.drawable.ic_search_result_filter_selected
                else R.drawable.ic_search_result_filter_unselected
            )
        }
    }
}
