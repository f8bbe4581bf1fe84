/*
 * Ties the genre list's scrolling to GenreBooksFragment: when the base listener asks for more
 * data, it marks a load in progress, shows the footer and calls loadMore, and collapses the filter
 * panel on downward scrolls.
 */
package app.genre.books

import androidx.recyclerview.widget.RecyclerView
import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener

class GenreScrollListener constructor(val fragment: GenreBooksFragment, layoutManager: RecyclerView.LayoutManager?) :
    LoadMoreRecyclerViewScrollListener(layoutManager!!) {

    override fun fetchMoreData() {
        setIsLoadMore(true)
        fragment.controller.showLoadMore()
        fragment.viewModel.loadMore()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Collapsing needs a step over 5 pixels and a total over 20.
        fragment.scrollOffset += dy
        // Fold the filter panel away once the list is scrolled down far enough.
        if (dy > 5 && fragment.scrollOffset > 20) {
            if (fragment.binding.filterView.isExpanded) fragment.binding.filterView.toggleExpand()
        }
    }
}
