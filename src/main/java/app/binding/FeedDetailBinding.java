/*
 * Binds a feed detail screen under a CoordinatorLayout root: a RecyclerView, a swipe-refresh
 * layout, a StatusLayout, a floating reply button and a toolbar. bind finds them in that order,
 * then requires an AppBarLayout that it does not keep. Only then does it cast the root and build
 * the holder; the first missing id is reported in a NullPointerException.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class FeedDetailBinding implements ViewBinding {

    public final CoordinatorLayout root;

    public final RecyclerView feedDetailList;

    public final ScrollChildSwipeRefreshLayout feedDetailRefresh;

    public final StatusLayout feedDetailStatus;

    public final FloatingActionButton feedReplySubmit;

    public final Toolbar toolbar;

    public FeedDetailBinding(CoordinatorLayout root, RecyclerView feedDetailList, ScrollChildSwipeRefreshLayout feedDetailRefresh, StatusLayout feedDetailStatus, FloatingActionButton feedReplySubmit, Toolbar toolbar) {
        this.root = root;
        this.feedDetailList = feedDetailList;
        this.feedDetailRefresh = feedDetailRefresh;
        this.feedDetailStatus = feedDetailStatus;
        this.feedReplySubmit = feedReplySubmit;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FeedDetailBinding bind(@NonNull View view) {
        // i follows each lookup, so if the list and refresh layout exist but the status layout
        // does not, the message names R.id.feed_detail_status.
        int i = R.id.feed_detail_list;
        RecyclerView feedDetailList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.feed_detail_list);
        if (feedDetailList != null) {
            i = R.id.feed_detail_refresh;
            ScrollChildSwipeRefreshLayout feedDetailRefresh = (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.feed_detail_refresh);
            if (feedDetailRefresh != null) {
                i = R.id.feed_detail_status;
                StatusLayout feedDetailStatus = (StatusLayout) ViewBindings.findChildViewById(view, R.id.feed_detail_status);
                if (feedDetailStatus != null) {
                    i = R.id.feed_reply_submit;
                    FloatingActionButton feedReplySubmit = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.feed_reply_submit);
                    if (feedReplySubmit != null) {
                        i = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                        if (toolbar != null) {
                            // The app bar id comes from the R class of the com.yalantis.ucrop
                            // package; the view must be present, but it is not kept as a field.
                            i = com.yalantis.ucrop.R.id.topPanel;
                            if (((AppBarLayout) ViewBindings.findChildViewById(view, com.yalantis.ucrop.R.id.topPanel)) != null) {
                                // The root is cast last, so a root of the wrong type fails with
                                // ClassCastException only after all six children are found.
                                return new FeedDetailBinding((CoordinatorLayout) view, feedDetailList, feedDetailRefresh, feedDetailStatus, feedReplySubmit, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // The message comes from getResourceName, which turns the numeric id in i into its full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
