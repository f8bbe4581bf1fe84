/*
 * Binds a user feed screen under a CoordinatorLayout: a toolbar, a header label, a list, a swipe
 * refresh container and a status layout. bind casts the root first, then looks up six children in
 * order and stores five of them. The app bar is required but kept in no field.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.weight.ScrollChildSwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class UserFeedBinding implements ViewBinding {
  public final CoordinatorLayout rootLayout;

  public final AppCompatTextView headerText;

  public final Toolbar toolbar;

  public final RecyclerView feedList;

  /**
   * Typed as ScrollChildSwipeRefreshLayout, so a plain SwipeRefreshLayout under user_feed_refresh
   * would fail the cast in bind.
   */
  public final ScrollChildSwipeRefreshLayout refreshLayout;

  public final StatusLayout statusLayout;

  public UserFeedBinding(
      CoordinatorLayout rootLayout,
      AppCompatTextView headerText,
      Toolbar toolbar,
      RecyclerView feedList,
      ScrollChildSwipeRefreshLayout refreshLayout,
      StatusLayout statusLayout) {
    this.rootLayout = rootLayout;
    this.headerText = headerText;
    this.toolbar = toolbar;
    this.feedList = feedList;
    this.refreshLayout = refreshLayout;
    this.statusLayout = statusLayout;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * The root is cast before any lookup, so a wrong root type throws ClassCastException even when
   * every child is present.
   */
  @NonNull
  public static UserFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;
      id = R.id.feed_header_text;
      AppCompatTextView headerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The app bar's ID comes from another library's R class, so the layout's AppBarLayout must
      // carry that ID, or bind throws with that ID in the message.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.user_feed_list;
      RecyclerView feedList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      id = R.id.user_feed_refresh;
      ScrollChildSwipeRefreshLayout refreshLayout =
          (ScrollChildSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.user_feed_status;
      StatusLayout statusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // Every argument here was found non-null, which the constructor itself does not check.
      return new UserFeedBinding(
          rootLayout, headerText, toolbar, feedList, refreshLayout, statusLayout);
    }
    // id here is the first failed lookup, for example user_feed_list when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
