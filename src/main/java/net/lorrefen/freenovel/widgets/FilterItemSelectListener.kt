/*
 * Handles a tap in one of a CollapsibleFilterView's option lists: kind 0 picks an update status,
 * and any other kind picks a sort order. Both paths store the picked item, refresh that list's
 * views and the summary label, and pass getFilterResult to onFilterChanged. They then log the
 * choice, but only when source is non-null.
 */
package net.lorrefen.freenovel.widgets

import android.view.View
import app.decoration2.GenreBooksViewModel
import app.model.SortItem
import app.model.StatusItem
import com.xm.analytics.EventTracker

internal class FilterItemSelectListener(private val filterView: CollapsibleFilterView, private val kind: Int) : GenreBooksViewModel {
    override fun onItemSelected(view: View?, anotherView: View?, position: Int) {
        when (kind) {
            0 -> {
                // 选择状态筛选项
                filterView.selectedStatus = filterView.statusList[position] as StatusItem
                filterView.updateStatusViews()
                filterView.updateFilterLabel()
                filterView.onFilterChanged?.invoke(filterView.getFilterResult())
                // Position 0 is logged as "update_all". Any other position logs the item's
                // statusName in lowercase.
                val columnName = if (position == 0) "update_all" else (filterView.statusList[position] as StatusItem).statusName.lowercase()
                filterView.source?.let {
                    EventTracker.trackChangeSelectRule(
                        columnName, "update_status", it
                    )
                }
            }

            else -> {
                // 选择排序筛选项
                filterView.selectedSort = filterView.sortList[position] as SortItem
                filterView.updateSortViews()
                filterView.updateFilterLabel()
                filterView.onFilterChanged?.invoke(filterView.getFilterResult())
                // Position 0 is tested first, so it logs "default" whatever its id is. After that,
                // ids 11, 10 and 7 map to fixed names, and any other id logs an empty string. For
                // example, position 2 holding id 10 logs "most_followers".
                val columnName = when {
                    position == 0 -> "default"
                    (filterView.sortList[position] as SortItem).id == 11 -> "top_rated"
                    (filterView.sortList[position] as SortItem).id == 10 -> "most_followers"
                    (filterView.sortList[position] as SortItem).id == 7 -> "most_words"
                    else -> ""
                }
                filterView.source?.let {
                    EventTracker.trackChangeSelectRule(
                        columnName, "sort", it
                    )
                }
            }
        }
    }
}
