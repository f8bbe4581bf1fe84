package net.lorrefen.freenovel.app.exchange.points;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Serves both swipe to refresh and the adapter's load more request on the points log.
 */
public final class PointsLogRefreshListener implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public final PointsLogFragment fragment;

    public PointsLogRefreshListener(PointsLogFragment pointsLogFragment) {
        this.fragment = pointsLogFragment;
    }

    @Override
    public void onRefresh() {
        int initialPage = 0;
        this.fragment.getViewModel().loadPoints(0);
    }

    @Override
    public void onLoadMoreRequested() {
        int initialPage = 0;
        // the number of loaded entries is the offset of the next page
        this.fragment.getViewModel().loadPoints(this.fragment.getAdapter().getData().size());
    }
}
