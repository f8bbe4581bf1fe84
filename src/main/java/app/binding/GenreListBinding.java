/*
 * Gives typed access to a genre list screen rooted in a CoordinatorLayout: a filter view, an Epoxy
 * recycler list, its swipe refresh wrapper, a StatusLayout, a search image and a toolbar. bind
 * casts the root first, then looks up each child by id in order. It stops at the first absent
 * child and throws a NullPointerException with that id's resource name. The topPanel AppBarLayout
 * must be present for bind to succeed, but it is not kept in the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

import group.deny.free.widgets.StatusLayout;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.widgets.CollapsibleFilterView;

public final class GenreListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final CollapsibleFilterView filterView;

  @NonNull
  public final EpoxyRecyclerView genreList;

  @NonNull
  public final SwipeRefreshLayout genreRefresh;

  @NonNull
  public final StatusLayout genreState;

  @NonNull
  public final AppCompatImageView searchImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameter order differs from field order and starts with searchImage and toolbar. bind passes
   * its arguments in this order, so any caller must follow the signature rather than the field
   * list.
   */
  public GenreListBinding(@NonNull AppCompatImageView searchImage, @NonNull Toolbar toolbar,
      @NonNull CoordinatorLayout root, @NonNull SwipeRefreshLayout genreRefresh,
      @NonNull EpoxyRecyclerView genreList, @NonNull StatusLayout genreState,
      @NonNull CollapsibleFilterView filterView) {
    this.root = root;
    this.filterView = filterView;
    this.genreList = genreList;
    this.genreRefresh = genreRefresh;
    this.genreState = genreState;
    this.searchImage = searchImage;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static GenreListBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CoordinatorLayout throws
      // ClassCastException instead of the missing-view NullPointerException.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.filterView;
      CollapsibleFilterView filterView = ViewBindings.findChildViewById(rootView, R.id.filterView);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.genre_list_list;
      EpoxyRecyclerView genreList = ViewBindings.findChildViewById(rootView, R.id.genre_list_list);
      if (genreList == null) {
        break missingId;
      }

      id = R.id.genre_list_refresh;
      SwipeRefreshLayout genreRefresh = ViewBindings.findChildViewById(rootView, R.id.genre_list_refresh);
      if (genreRefresh == null) {
        break missingId;
      }

      id = R.id.genre_list_state;
      StatusLayout genreState = ViewBindings.findChildViewById(rootView, R.id.genre_list_state);
      if (genreState == null) {
        break missingId;
      }

      id = R.id.img_main_search;
      AppCompatImageView searchImage = ViewBindings.findChildViewById(rootView, R.id.img_main_search);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel's id comes from the ucrop library's R class. The lookup only checks that the bar
      // exists.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = ViewBindings.findChildViewById(rootView, com.yalantis.ucrop.R.id.topPanel);
      if (topPanel == null) {
        break missingId;
      }

      return new GenreListBinding(searchImage, toolbar, root, genreRefresh, genreList, genreState,
          filterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
