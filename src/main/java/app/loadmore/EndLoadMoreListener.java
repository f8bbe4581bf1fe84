/*
 * Connects a RecyclerView scroll listener to a HomeFragment: the layout manager goes to the base
 * class, and its fetchMoreData callback calls the fragment's loadMore.
 */
package app.loadmore;

import androidx.recyclerview.widget.RecyclerView;

import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener;

/**
 * Forwards the scroll listener's load-more trigger to the channel page.
 */
public final class EndLoadMoreListener extends LoadMoreRecyclerViewScrollListener {
    public final HomeFragment controller;

    public EndLoadMoreListener(HomeFragment controller, RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
        this.controller = controller;
    }

    @Override
    public final void fetchMoreData() {
        this.controller.loadMore();
    }
}
