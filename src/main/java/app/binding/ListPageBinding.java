/*
 * Binds a list page inside a CoordinatorLayout: a RecyclerView wrapped by a SwipeRefreshLayout, a
 * StatusLayout for load states and a Toolbar. bind checks five children in order, keeps four and
 * throws naming the first absent id. getRoot returns the coordinator root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ListPageBinding implements ViewBinding {

    /**
     * The root is a CoordinatorLayout, unlike the ConstraintLayout root of the book list binding.
     */
    public final CoordinatorLayout rootView;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final StatusLayout statusLayout;
    public final Toolbar toolbar;

    public ListPageBinding(CoordinatorLayout rootView, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, StatusLayout statusLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ListPageBinding bind(@NonNull View view) {
        // i is updated before each lookup so the exception names the missing child.
        int i = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
        if (recyclerView != null) {
            i = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.refresh_layout);
            if (refreshLayout != null) {
                i = R.id.status_layout;
                StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(view, R.id.status_layout);
                if (statusLayout != null) {
                    i = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        // The AppBarLayout id comes from com.yalantis.ucrop.R; the view is
                        // required for bind to succeed but is not kept.
                        i = com.yalantis.ucrop.R.id.topPanel;
                        AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(view, com.yalantis.ucrop.R.id.topPanel);
                        if (topPanel != null) {
                            // The root is cast only after all five lookups succeed.
                            return new ListPageBinding((CoordinatorLayout) view, recyclerView, refreshLayout, statusLayout, toolbar);
                        }
                    }
                }
            }
        }
        // Resolves i to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
