/*
 * Binds a screen rooted in a CoordinatorLayout to a swipe-refresh container, an Epoxy recycler
 * view, a status layout, a top image, a frame layout, a send-gift text and a toolbar. bind first
 * casts the root and then checks nine child IDs in order. It leaves the labeled block with the
 * first missing ID so the shared tail can throw with its resource name. Two of the nine,
 * gift_success_image and the app bar, are required but not stored in fields. The object only holds
 * references and inflates nothing itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final ScrollChildSwipeRefreshLayout refreshLayout;

    @NonNull
    public final EpoxyRecyclerView recyclerView;

    @NonNull
    public final StatusLayout stateLayout;

    @NonNull
    public final AppCompatImageView topView;

    @NonNull
    public final FrameLayout successFrame;

    @NonNull
    public final AppCompatTextView sendGift;

    @NonNull
    public final Toolbar toolbar;

    public GiftListBinding(@NonNull CoordinatorLayout rootView,
        @NonNull ScrollChildSwipeRefreshLayout refreshLayout,
        @NonNull EpoxyRecyclerView recyclerView, @NonNull StatusLayout stateLayout,
        @NonNull AppCompatImageView topView, @NonNull FrameLayout successFrame,
        @NonNull AppCompatTextView sendGift, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.topView = topView;
        this.successFrame = successFrame;
        this.sendGift = sendGift;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftListBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
        // even when every child is present.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
        int id;
        missingId: {
            // Each lookup casts to the expected widget type, so a view under this ID of another
            // class fails with ClassCastException rather than the missing-view error.
            ScrollChildSwipeRefreshLayout refreshLayout = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.gift_list_refresh);
            if(refreshLayout == null) {
                id = R.id.gift_list_refresh;
                break missingId;
            }
            EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.gift_list_rv);
            if(recyclerView == null) {
                id = R.id.gift_list_rv;
                break missingId;
            }
            StatusLayout stateLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.gift_list_state);
            if(stateLayout == null) {
                id = R.id.gift_list_state;
                break missingId;
            }
            AppCompatImageView topView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.gift_list_top_view);
            if(topView == null) {
                id = R.id.gift_list_top_view;
                break missingId;
            }
            FrameLayout successFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.gift_success_frame);
            if(successFrame == null) {
                id = R.id.gift_success_frame;
                break missingId;
            }
            // Required for presence only: the layout must contain gift_success_image or bind
            // throws, though no field keeps it.
            AppCompatImageView giftSuccessImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.gift_success_image);
            if(giftSuccessImage == null) {
                id = R.id.gift_success_image;
                break missingId;
            }
            AppCompatTextView sendGift = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.send_gift);
            if(sendGift == null) {
                id = R.id.send_gift;
                break missingId;
            }
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if(toolbar == null) {
                id = R.id.toolbar;
                break missingId;
            }
            // This ID comes from the com.yalantis.ucrop R class, not the app's own R, so the
            // AppBarLayout must carry that library's topPanel ID.
            AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
            if(topPanel == null) {
                id = com.yalantis.ucrop.R.id.topPanel;
                break missingId;
            }
            // Reuses the already cast coordinatorLayout as the root, and the argument order
            // matches the constructor.
            return new GiftListBinding(coordinatorLayout, refreshLayout, recyclerView, stateLayout, topView, successFrame, sendGift, toolbar);
        }
        // Reached only through a break, with id holding the first absent view. For example, it
        // holds send_gift when the refresh layout, recycler, status layout, top view, success
        // frame and success image all exist but send_gift does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
