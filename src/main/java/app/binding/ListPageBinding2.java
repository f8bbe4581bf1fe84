/*
 * Binds a list page rooted in a CoordinatorLayout, exposing its Epoxy recycler view, swipe-refresh
 * layout, status layout and toolbar. bind looks up five child IDs in order and exits a labeled
 * block on the first miss. The error therefore names the earliest absent view in that order. The
 * fifth lookup, the app bar, is required but not kept in a field.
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

public final class ListPageBinding2 implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Filled from the view with ID status_layout.
     */
    @NonNull
    public final StatusLayout stateLayout;

    @NonNull
    public final Toolbar toolbar;

    public ListPageBinding2(@NonNull CoordinatorLayout rootView,
            @NonNull EpoxyRecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull StatusLayout stateLayout, @NonNull Toolbar toolbar) {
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
    public static ListPageBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The list is looked up first, so when both it and refresh_layout are missing, only
            // recycler_view is reported.
            EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
            if(recyclerView == null) {
                id = R.id.recycler_view;
                break missingId;
            }
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
            if(refreshLayout == null) {
                id = R.id.refresh_layout;
                break missingId;
            }
            StatusLayout stateLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.status_layout);
            if(stateLayout == null) {
                id = R.id.status_layout;
                break missingId;
            }
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if(toolbar == null) {
                id = R.id.toolbar;
                break missingId;
            }
            // Uses the topPanel ID from the com.yalantis.ucrop R class rather than the app's R;
            // the AppBarLayout must carry that ID or bind throws.
            AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
            if(topPanel == null) {
                id = com.yalantis.ucrop.R.id.topPanel;
                break missingId;
            }
            // The root is cast only after all children are found, so it must be a
            // CoordinatorLayout for a complete layout to bind.
            return new ListPageBinding2((CoordinatorLayout) rootView, recyclerView, refreshLayout, stateLayout, toolbar);
        }
        // Every path into this tail comes from a break or else branch that sets id, so the name
        // looked up is always the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
