/*
 * Acts as both the pull-to-refresh listener and the load-more listener for the coins log list,
 * turning each into a page request on the fragment's view model. A refresh always asks for offset
 * 0. Load-more asks for an offset equal to the number of real log rows already held by the
 * adapter.
 */
package net.lorrefen.freenovel.app.exchange.coins;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.model.PremiumDetail;

public final class CoinsLogRefreshListener implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public final CoinsLogFragment fragment;

    public CoinsLogRefreshListener(CoinsLogFragment coinsLogFragment) {
        this.fragment = coinsLogFragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.getViewModel().loadPage(0);
    }

    @Override
    public void onLoadMoreRequested() {
        CoinsLogFragment fragment = this.fragment;
        // continue after the log rows already shown (date headers, id 0, left out)
        int shown = 0;
        // Example: adapter data [header, row, row, header, row] gives shown = 3, so the next
        // request starts at offset 3.
        for (PremiumDetail detail : fragment.getAdapter().getData()) {
            if (detail.getId() != 0) shown++;
        }
        fragment.getViewModel().loadPage(shown);
    }
}
