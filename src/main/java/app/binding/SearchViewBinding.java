package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util.ViewFinder;

import com.google.android.material.appbar.AppBarLayout;

import net.lorrefen.freenovel.R;

import x5.a_2;

/**
 * Binding for the search screen; the app bar is required but not exposed.
 */
public final class SearchViewBinding implements a_2 {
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
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(R.id.container, rootView);
      if (container == null) {
        break missingId;
      }

      id = R.id.search_view;
      AppCompatEditText searchView = (AppCompatEditText) ViewFinder.findChildViewById(R.id.search_view, rootView);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.search_view_cancel;
      AppCompatImageView searchViewCancel = (AppCompatImageView) ViewFinder.findChildViewById(R.id.search_view_cancel, rootView);
      if (searchViewCancel == null) {
        break missingId;
      }

      id = R.id.search_view_search;
      TextView searchViewSearch = (TextView) ViewFinder.findChildViewById(R.id.search_view_search, rootView);
      if (searchViewSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This id is taken from the ucrop R class; both this and the toolbar must be present for
      // binding to succeed.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildViewById(com.yalantis.ucrop.R.id.topPanel, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type fails only once every child exists.
      return new SearchViewBinding((CoordinatorLayout) rootView, container, searchView,
          searchViewCancel, searchViewSearch, toolbar);
    }
    // Only the first missing child is named; later ones are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
