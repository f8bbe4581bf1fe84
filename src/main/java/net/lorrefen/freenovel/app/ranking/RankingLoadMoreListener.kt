/*
 * Triggers the next page load when the scroll listener asks for more ranking data.
 */
package net.lorrefen.freenovel.app.ranking

import androidx.recyclerview.widget.RecyclerView
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener

class RankingLoadMoreListener(
  private val owner: RankingFragment2,
  layoutManager: RecyclerView.LayoutManager
) : LoadMoreRecyclerViewScrollListener(layoutManager) {

  override fun fetchMoreData() {
    // An empty adapter means no page is loaded yet, so paging is skipped.
    if (owner.mController.adapter.itemCount == 0) {
      return
    }

    // Requests the page after the view model's current counter, so page 3 asks for 4.
    val page = owner.viewModel.page
    owner.loadData(page + 1)
  }

}
