/*
 * Binds a mission list screen whose root is a CoordinatorLayout and exposes a RecyclerView, its
 * SwipeRefreshLayout, a StatusLayout and a toolbar. bind casts the root first, then checks each
 * child in a fixed sequence and throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;

public final class MissionListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final RecyclerView missionList;

  @NonNull
  public final SwipeRefreshLayout missionRefresh;

  @NonNull
  public final StatusLayout missionStatus;

  @NonNull
  public final Toolbar toolbar;

  public MissionListBinding(@NonNull CoordinatorLayout root, @NonNull RecyclerView missionList,
      @NonNull SwipeRefreshLayout missionRefresh, @NonNull StatusLayout missionStatus,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.missionList = missionList;
    this.missionRefresh = missionRefresh;
    this.missionStatus = missionStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static MissionListBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // Cast ahead of the lookups, so a root of the wrong type throws ClassCastException before
      // any missing child is reported.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.mission_list;
      RecyclerView missionList = ViewBindings.findChildViewById(rootView, R.id.mission_list);
      if (missionList == null) {
        break missingId;
      }

      id = R.id.mission_refresh;
      SwipeRefreshLayout missionRefresh = ViewBindings.findChildViewById(rootView, R.id.mission_refresh);
      if (missionRefresh == null) {
        break missingId;
      }

      id = R.id.mission_status;
      StatusLayout missionStatus = ViewBindings.findChildViewById(rootView, R.id.mission_status);
      if (missionStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel is looked up only as a presence check. It has no field, so callers cannot reach
      // it through this binding.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      return new MissionListBinding(root, missionList, missionRefresh,
          missionStatus, toolbar);
    }
    // id still holds the last id set before the break. For example, if mission_refresh is absent,
    // the message names mission_refresh and mission_status, toolbar and topPanel are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
