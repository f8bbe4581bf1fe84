/*
 * Gives typed access to a FrameLayout root holding a RecyclerView and a StatusLayout. bind
 * requires both, looked up in that order, and throws naming the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class SearchResultBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Holds the same FrameLayout as rootView, because bind passes the root for both.
   */
  public final FrameLayout container;

  public final RecyclerView searchList;

  public final StatusLayout stateLayout;

  public SearchResultBinding(FrameLayout rootView, FrameLayout container,
      RecyclerView searchList, StatusLayout stateLayout) {
    this.rootView = rootView;
    this.container = container;
    this.searchList = searchList;
    this.stateLayout = stateLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The cast comes before the lookups, so a root that is not a FrameLayout fails with
      // ClassCastException instead of the missing-id exception.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.search_list;
      RecyclerView searchList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.search_list);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StatusLayout stateLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, R.id.state_layout);
      if (stateLayout == null) {
        break missingId;
      }

      // container is passed twice, filling rootView and container with one view.
      return new SearchResultBinding(container, container, searchList, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
