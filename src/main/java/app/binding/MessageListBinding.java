/*
 * Binds a CoordinatorLayout-rooted screen with a RecyclerView, a custom swipe-refresh layout, a
 * status layout and a toolbar. bind casts the root first, then looks up five ids in order and
 * throws on the first one missing. The app bar is required but not kept. getRoot returns the cast
 * root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class MessageListBinding implements ViewBinding {

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final ScrollChildSwipeRefreshLayout messageListRefresh;

    @NonNull
    public final StatusLayout messagePageState;

    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The toolbar is the first parameter and the root the second, unlike the field order. Callers
     * must pass them in this order.
     */
    public MessageListBinding(@NonNull Toolbar toolbar, @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView recyclerView, @NonNull StatusLayout statusLayout, @NonNull ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout) {
        this.rootView = coordinatorLayout;
        this.messageList = recyclerView;
        this.messageListRefresh = scrollChildSwipeRefreshLayout;
        this.messagePageState = statusLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static MessageListBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
        // even if children are missing.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
        int i = R.id.message_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.message_list);
        if (recyclerView != null) {
            i = R.id.message_list_refresh;
            ScrollChildSwipeRefreshLayout scrollChildSwipeRefreshLayout = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.message_list_refresh);
            if (scrollChildSwipeRefreshLayout != null) {
                i = R.id.message_page_state;
                StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(view, R.id.message_page_state);
                if (statusLayout != null) {
                    i = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        // The app bar id comes from the com.yalantis.ucrop package's R class. It
                        // only decides whether bind succeeds and is not stored.
                        i = com.yalantis.ucrop.R.id.topPanel;
                        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, com.yalantis.ucrop.R.id.topPanel);
                        if (appBarLayout != null) {
                            return new MessageListBinding(toolbar, coordinatorLayout, recyclerView, statusLayout, scrollChildSwipeRefreshLayout);
                        }
                    }
                }
            }
        }
        // Example: if the RecyclerView, refresh layout and status layout are found but the toolbar
        // is not, i holds R.id.toolbar, and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
