/*
 * Serves both swipe-to-refresh and the adapter's load-more request for the points log. It asks the
 * fragment's view model for points at an offset worked out from the adapter's current data.
 */
package net.lorrefen.freenovel.app.exchange.points;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.PremiumDetail;

public final class PointsLogRefreshListener implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public final PointsLogFragment fragment;

    public PointsLogRefreshListener(PointsLogFragment pointsLogFragment) {
        this.fragment = pointsLogFragment;
    }

    @Override
    public void onRefresh() {
        int initialPage = 0;
        // Refresh always starts again at offset 0, whatever is already shown.
        this.fragment.getViewModel().loadPoints(0);
    }

    @Override
    public void onLoadMoreRequested() {
        int initialPage = 0;
        // the number of loaded records (date headers, id 0, left out) is the offset of the next page
        int shown = 0;
        for (PremiumDetail detail : this.fragment.getAdapter().getData()) {
            if (detail.getId() != 0) shown++;
        }
        // Example: 12 entries, 2 of them headers, give loadPoints(10).
        this.fragment.getViewModel().loadPoints(shown);
    }
}
