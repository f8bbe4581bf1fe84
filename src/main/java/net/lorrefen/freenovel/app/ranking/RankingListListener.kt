/*
 * Handles pull-to-refresh and item clicks for the ranking list of RankingFragment2. Refresh
 * reloads the tabs when the adapter is empty and page 1 otherwise; a click may change the
 * selection, reload and scroll the list.
 */
package net.lorrefen.freenovel.app.ranking

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

class RankingListListener(
  private val owner: RankingFragment2
) : SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

  override fun onRefresh() {
    owner.binding!!.rankingFragmentRefresh.isRefreshing = true
    owner.adapter.let {
      if (it.data.isEmpty()) {
        owner.viewModel.loadTabs()
      } else owner.loadData(1)
    }
  }

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    owner.adapter.let {
      val data = it.data
      if (data.isNotEmpty()) {
        owner.adapter.data

        // Only a change of selection redraws and reloads; clicking the already selected item just
        // repeats the scroll.
        if (owner.adapter.selectedPosition != position) {
          owner.adapter.selectedPosition = position
          owner.adapter.notifyDataSetChanged()
          owner.loadData(1)
        }
        // Positions 0 to 2 emit nothing; from position 3 onward each click sends true on
        // clickSubject.
        if (position > 2) {
          owner.mainViewModel.clickSubject.onNext(true)
        }
        val rankingFragmentList = owner.binding!!.rankingFragmentList
        val layoutManager = rankingFragmentList.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // getChildAt takes an index among attached children, not an adapter position; with first
        // 4, last 10 and position 6 it reads children 2 and 4 and scrolls by half the gap between
        // their tops.
        val top = owner.binding!!.rankingFragmentList.getChildAt(position -
            firstVisibleItemPosition).top
        val bottom = owner.binding!!.rankingFragmentList.getChildAt(lastVisibleItemPosition -
            position).top
        owner.binding!!.rankingFragmentList.scrollBy(0, (top - bottom) / 2)
      }
    }
  }

}
