/*
 * Click handler shared by four search screens, where index picks both the expected fragment type
 * and the action: 0 passes a SearchDatabaseClearAction to d_2 with IoScheduler.instance, 1 emits
 * the relation fragment's book name on searchRelay, 2 shows the filter layout, and any other value
 * reruns the list fragment's search. Every click is then reported to SensorsDataAutoTrackHelper.
 */
package net.lorrefen.freenovel.app.search

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.internal.operators.completable.d_2
import net.lorrefen.freenovel.BaseFragment
import scheduling.IoScheduler

class SearchFragmentClickListener(private val fragment: BaseFragment<*>, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // Each branch casts fragment, so pairing an index with another fragment type throws
        // ClassCastException.
        when (index) {
            0 -> {
                val viewModel = (fragment as SearchHintFragment).viewModel
                d_2(SearchDatabaseClearAction(viewModel), 1).g(IoScheduler.instance).e()
            }
            1 -> {
                val relationFragment = fragment as SearchRelationFragment
                val viewModel = relationFragment.sharedViewModel.value
                val bookName = relationFragment.bookName
                viewModel.searchRelay.onNext(bookName)
            }
            2 -> {
                val resultFragment = fragment as SearchResultFragment
                // On the first click the filter layout is added to the activity's content frame at
                // full size (-1 is MATCH_PARENT); later clicks reuse the view that is already
                // attached.
                if (resultFragment.mFilterLayout.parent == null) {
                    val decorView = resultFragment.requireActivity().window.decorView
                    (decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content)
                        .addView(resultFragment.mFilterLayout, FrameLayout.LayoutParams(-1, -1))
                } else {
                    // 再次打开时恢复为已提交的筛选条件
                    val layout = resultFragment.mFilterLayout
                    layout.visibility = View.VISIBLE
                    layout.primarySelection = layout.savedPrimarySelection
                    layout.secondarySelection = layout.savedSecondarySelection
                }
            }
            else -> {
                val listFragment = fragment as SearchResultListFragment
                val viewModel = listFragment.searchViewModel
                val keyword = listFragment.keyword
                // Only 0 is dropped: a sortOrder of 2 searches with 2, while 0 or null searches
                // with null.
                val status = listFragment.sortOrder
                // 状态为 0 时不带筛选条件
                viewModel.search(keyword, if (status == null || status != 0) listFragment.sortOrder else null)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
