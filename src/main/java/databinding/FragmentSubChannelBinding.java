/*
 * Binds the sub-channel page's views to typed fields. bind searches an already inflated root for
 * the recycler view, refresh layout, status layout and toolbar. It then passes them and the root,
 * cast to CoordinatorLayout, to the private constructor, so callers read each view through a
 * public final field. getRoot returns that root.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;

/** The sub-recommend page (layout fragment_sub_channel). */
public final class FragmentSubChannelBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final StatusLayout statusLayout;
    @NonNull
    public final Toolbar toolbar;

    private FragmentSubChannelBinding(CoordinatorLayout rootView, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayout, StatusLayout statusLayout, Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up the four children in a fixed order: recycler, refresh, status, toolbar. Each step
     * sets id before its lookup. When a lookup returns null, the nesting falls through with id
     * still naming that view, so the exception names the first missing one. For example, if
     * refresh_layout is absent, the message ends with its resource name and the status layout and
     * toolbar are never searched.
     */
    @NonNull
    public static FragmentSubChannelBinding bind(@NonNull View rootView) {
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout != null) {
                id = R.id.status_layout;
                StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
                if (statusLayout != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // Reached only after all four children are found; the cast throws
                        // ClassCastException if the layout's root is not a CoordinatorLayout.
                        return new FragmentSubChannelBinding((CoordinatorLayout) rootView, recyclerView, refreshLayout, statusLayout, toolbar);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
