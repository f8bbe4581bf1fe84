package app.loadmore;

import androidx.recyclerview.widget.RecyclerView;

import net.lorrefen.freenovel.app.home.model_helpers.LoadMoreRecyclerViewScrollListener;

/**
 * Forwards the scroll listener's load-more trigger to the comment item.
 */
public final class EndLoadMoreListener extends LoadMoreRecyclerViewScrollListener {
    public final ParagraphCommentItem controller;

    public EndLoadMoreListener(ParagraphCommentItem controller, RecyclerView.LayoutManager layoutManager) {
        this.controller = controller;
        // The field is assigned before super() runs, so it is already set if the superclass
        // constructor calls fetchMoreData().
        super(layoutManager);
    }

    @Override
    public final void fetchMoreData() {
        this.controller.loadMore();
    }
}
