/*
 * Connects swipe-to-refresh and adapter load-more on a DiscountListFragment to that fragment's
 * RecommendViewModel. A refresh resets the page to 0 and reloads, while load-more requests
 * whatever page the view model currently holds.
 */
package app.discount;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class LoadMoreRefreshListener implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public final DiscountListFragment owner;

    public LoadMoreRefreshListener(DiscountListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        int defaultValue = DiscountListFragment.FRAGMENT_ID;
        RecommendViewModel value = (RecommendViewModel) owner.getStoreViewModelLazy().getValue();
        // loadPage reads page when it builds the request, so resetting it first makes the refresh
        // fetch the first page.
        value.page = 0;
        value.loadPage();
    }

    @Override
    public void onLoadMoreRequested() {
        // The value is read into a local and not used further; the load itself comes from the view
        // model lazy below.
        int defaultValue = DiscountListFragment.FRAGMENT_ID;
        ((RecommendViewModel) owner.getStoreViewModelLazy().getValue()).loadPage();
    }
}
