/*
 * Binds a layout with a CoordinatorLayout root to a RecyclerView list, a SwipeRefreshLayout, a
 * StatusLayout and a toolbar. Only bind is provided. It casts the root first, then checks five ids
 * in order, keeps four of them, and throws on the first one that is missing. The last checked view
 * must be an AppBarLayout and is not stored.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class HomeMoreBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView homeMoreList;

  @NonNull
  public final SwipeRefreshLayout homeMoreRefresh;

  @NonNull
  public final StatusLayout homeMoreState;

  @NonNull
  public final Toolbar toolbar;

  public HomeMoreBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView homeMoreList,
      @NonNull SwipeRefreshLayout homeMoreRefresh, @NonNull StatusLayout homeMoreState,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.homeMoreList = homeMoreList;
    this.homeMoreRefresh = homeMoreRefresh;
    this.homeMoreState = homeMoreState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMoreBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of the wrong type fails with ClassCastException
    // even if every child is present.
    CoordinatorLayout root = (CoordinatorLayout) rootView;
    int id;
    missingId: {
      id = R.id.home_more_list;
      RecyclerView homeMoreList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (homeMoreList == null) {
        break missingId;
      }

      id = R.id.home_more_refresh;
      SwipeRefreshLayout homeMoreRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeMoreRefresh == null) {
        break missingId;
      }

      id = R.id.home_more_state;
      StatusLayout homeMoreState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (homeMoreState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel's id constant comes from com.yalantis.ucrop.R rather than the app's R class, and
      // the view it finds is checked but not kept as a field.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new HomeMoreBinding(root, homeMoreList, homeMoreRefresh,
          homeMoreState, toolbar);
    }
    // If topPanel is absent, the four stored views were all found and the message names topPanel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
