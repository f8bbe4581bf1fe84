/*
 * Binds a CoordinatorLayout-rooted screen with a collapsible filter view, a search icon, a list
 * view, a status layout, a standard SwipeRefreshLayout and a toolbar. bind searches seven ids in a
 * fixed order and throws at the first miss. The last id checked, the app bar, only gates success.
 * The root is cast inside the constructor call once every lookup has passed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.widgets.CollapsibleFilterView;

import androidx.viewbinding.ViewBinding;

public final class SearchFilterBinding implements ViewBinding {

    @NonNull
    public final CollapsibleFilterView filterView;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final StatusLayout statusLayout;

    @NonNull
    public final SwipeRefreshLayout tagListRefresh;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * The search icon comes first and the filter view last. Because the seven parameters have
     * distinct types, a swapped pair fails to compile rather than binding the wrong view.
     */
    public SearchFilterBinding(@NonNull AppCompatImageView appCompatImageView, @NonNull Toolbar toolbar, @NonNull CoordinatorLayout coordinatorLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull EpoxyRecyclerView epoxyRecyclerView, @NonNull StatusLayout statusLayout, @NonNull CollapsibleFilterView collapsibleFilterView) {
        this.rootView = coordinatorLayout;
        this.filterView = collapsibleFilterView;
        this.searchIcon = appCompatImageView;
        this.recyclerView = epoxyRecyclerView;
        this.statusLayout = statusLayout;
        this.tagListRefresh = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static SearchFilterBinding bind(@NonNull View view) {
        // i tracks the id being searched; it starts at filterView, the first required child.
        int i = R.id.filterView;
        CollapsibleFilterView collapsibleFilterView = (CollapsibleFilterView) ViewBindings.findChildViewById(view, R.id.filterView);
        if (collapsibleFilterView != null) {
            // The id img_main_search feeds the searchIcon field.
            i = R.id.img_main_search;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.img_main_search);
            if (appCompatImageView != null) {
                i = R.id.recycler_view;
                EpoxyRecyclerView epoxyRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                if (epoxyRecyclerView != null) {
                    i = R.id.status_layout;
                    StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(view, R.id.status_layout);
                    if (statusLayout != null) {
                        i = R.id.tag_list_refresh;
                        // This is the androidx SwipeRefreshLayout, not the custom refresh layout
                        // bound on other screens; the field tagListRefresh has this type.
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.tag_list_refresh);
                        if (swipeRefreshLayout != null) {
                            i = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                            if (toolbar != null) {
                                // An id from the com.yalantis.ucrop package's R class. The
                                // AppBarLayout found under it must exist but is not passed on.
                                i = com.yalantis.ucrop.R.id.topPanel;
                                AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, com.yalantis.ucrop.R.id.topPanel);
                                if (appBarLayout != null) {
                                    // The cast to CoordinatorLayout happens last, inside the
                                    // argument list; a root of another type throws
                                    // ClassCastException only after all seven lookups pass.
                                    return new SearchFilterBinding(appCompatImageView, toolbar, (CoordinatorLayout) view, swipeRefreshLayout, epoxyRecyclerView, statusLayout, collapsibleFilterView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every child through status_layout is found but tag_list_refresh is not, i
        // holds R.id.tag_list_refresh, and that name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
