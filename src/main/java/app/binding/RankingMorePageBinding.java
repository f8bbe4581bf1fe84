/*
 * Binds a ranking page rooted in a CoordinatorLayout, exposing an Epoxy list, a swipe-refresh
 * layout, a status layout and a toolbar. bind looks up five child IDs in a set order. It breaks
 * out of a labeled block on the first miss, so the shared tail throws a NullPointerException
 * naming it. The app bar is checked for presence only, and no field holds it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RankingMorePageBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Filled from ranking_more_page_list. The refresh and state views also use ranking_more_page_
     * IDs, while the toolbar uses the plain toolbar ID.
     */
    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final StatusLayout stateLayout;

    @NonNull
    public final Toolbar toolbar;

    public RankingMorePageBinding(@NonNull CoordinatorLayout rootView,
            @NonNull EpoxyRecyclerView recyclerView,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull StatusLayout stateLayout,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.stateLayout = stateLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static RankingMorePageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checked first, so if the list and refresh views are both missing, the error names
            // ranking_more_page_list.
            EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.ranking_more_page_list);
            if(recyclerView == null) {
                id = R.id.ranking_more_page_list;
                break missingId;
            }
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.ranking_more_page_refresh);
            if(refreshLayout == null) {
                id = R.id.ranking_more_page_refresh;
                break missingId;
            }
            StatusLayout stateLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.ranking_more_page_state);
            if(stateLayout == null) {
                id = R.id.ranking_more_page_state;
                break missingId;
            }
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if(toolbar == null) {
                id = R.id.toolbar;
                break missingId;
            }
            // The AppBarLayout must carry the topPanel ID from the com.yalantis.ucrop R class, not
            // one from the app's R.
            AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
            if(topPanel == null) {
                id = com.yalantis.ucrop.R.id.topPanel;
                break missingId;
            }
            return new RankingMorePageBinding((CoordinatorLayout) rootView, recyclerView, refreshLayout, stateLayout, toolbar);
        }
        // For example, with every view present except topPanel, id is that library ID, and
        // getResourceName turns it into a full name ending in id/topPanel for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
