/*
 * Gives typed access to a screen with a CoordinatorLayout root: an edit field, a cancel image, a
 * search text, a FrameLayout container and a toolbar. bind checks six descendants in order and
 * keeps five of them. The AppBarLayout found last is only checked for presence. A missing child
 * raises a NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class SearchViewBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final FrameLayout container;

  public final AppCompatEditText searchView;

  public final AppCompatImageView searchViewCancel;

  public final TextView searchViewSearch;

  public final Toolbar toolbar;

  public SearchViewBinding(CoordinatorLayout rootView, FrameLayout container,
      AppCompatEditText searchView, AppCompatImageView searchViewCancel,
      TextView searchViewSearch, Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.searchView = searchView;
    this.searchViewCancel = searchViewCancel;
    this.searchViewSearch = searchViewSearch;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Here container is a descendant FrameLayout found by id, not the root reused as a
      // container.
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.search_view;
      AppCompatEditText searchView = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.search_view);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_view_cancel;
      AppCompatImageView searchViewCancel = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.search_view_cancel);
      if (searchViewCancel == null) {
        break missingId;
      }

      id = R.id.search_view_search;
      TextView searchViewSearch = (TextView) ViewBindings.findChildViewById(rootView, R.id.search_view_search);
      if (searchViewSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // This id constant comes from the ucrop library's R class rather than the app's, but the
      // lookup still runs against this layout. If it fails, the message reports that id's resource
      // name.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      // The root is cast only here, so a wrong root type surfaces as ClassCastException after all
      // lookups pass.
      return new SearchViewBinding((CoordinatorLayout) rootView, container, searchView,
          searchViewCancel, searchViewSearch, toolbar);
    }
    // id names whichever lookup failed. For example, without search_view_cancel the first two
    // checks pass and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
