/*
 * Requests the next page of tag search results when the base listener asks for more, and pushes
 * the wrapped outcome into the view model's success subject. It also collapses the expanded filter
 * panel after enough downward scrolling, measured by a counter it shares with the caller.
 */
package app.listeners

import app.resource.Failure
import app.resource.Resource
import app.resource.Success
import repository.code
import repository.desc
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchFilterBinding
import kotlin.jvm.internal.Ref
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener

class TagBooksScrollListener(val fragment: TagBookListFragment, val totalDy: Ref.IntRef, layoutManager: RecyclerView.LayoutManager) : LoadMoreRecyclerViewScrollListener(layoutManager) {
  override fun fetchMoreData() {
    fragment.loadMoreListener.setIsLoadMore(true)
    fragment.controller.showLoadMore()
    with(fragment.viewModel) {
      // Request the next page and hand the result to the view model
      val downstream = repository.searchByTag(pageIndex, fromId, toId, source, tag)
        .map { Resource(Success, it) }
        .onErrorReturn { Resource(Failure(it.code, it.desc)) }
        .doOnSuccess { successSubject.onNext(it) }
        .subscribe()
      disposables.add(downstream)
    }
  }

  override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
    super.onScrolled(view, dx, dy)
    // The counter is never reset here, and upward scrolls lower it. With dy 8 three times it reads
    // 8, 16, 24, so only the third scroll collapses the panel.
    totalDy.element += dy
    val scrolledDistance = totalDy.element

    // Hide the filter panel once the list has been scrolled down far enough
    if (dy > 5 && scrolledDistance > 20 && (fragment.binding!! as SearchFilterBinding).filterView.isExpanded) {
      (fragment.binding!! as SearchFilterBinding).filterView.toggleExpand()
    }
  }
}
