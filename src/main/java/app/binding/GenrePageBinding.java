/*
 * Binds a ConstraintLayout genre page holding a title, a search icon, a top Epoxy list, a main
 * Epoxy list inside a SwipeRefreshLayout, and a StatusLayout. Only bind is offered, so the caller
 * inflates the view itself and passes in its root. bind resolves six child ids in order. It
 * returns a binding holding all six, or throws naming the first missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import group.deny.free.widgets.StatusLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class GenrePageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * genrePageList and genreTopList share the EpoxyRecyclerView type and differ only by id:
   * genre_page_list versus genre_top_list.
   */
  @NonNull
  public final EpoxyRecyclerView genrePageList;

  @NonNull
  public final SwipeRefreshLayout genrePageRefresh;

  @NonNull
  public final StatusLayout genrePageState;

  @NonNull
  public final AppCompatTextView genreTitle;

  @NonNull
  public final EpoxyRecyclerView genreTopList;

  @NonNull
  public final AppCompatImageView imgMainSearch;

  /**
   * No checks are done here; bind is what ensures the arguments are non-null and come from one
   * root.
   */
  public GenrePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView genrePageList, @NonNull SwipeRefreshLayout genrePageRefresh,
      @NonNull StatusLayout genrePageState, @NonNull AppCompatTextView genreTitle,
      @NonNull EpoxyRecyclerView genreTopList, @NonNull AppCompatImageView imgMainSearch) {
    this.rootView = rootView;
    this.genrePageList = genrePageList;
    this.genrePageRefresh = genrePageRefresh;
    this.genrePageState = genrePageState;
    this.genreTitle = genreTitle;
    this.genreTopList = genreTopList;
    this.imgMainSearch = imgMainSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups search rootView's descendants only, so a root carrying one of these ids would not
   * count as found.
   */
  @NonNull
  public static GenrePageBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.genre_page_list;
      EpoxyRecyclerView genrePageList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (genrePageList == null) {
        break missingId;
      }

      // genre_page_refresh is cast to SwipeRefreshLayout. A subclass in the layout still passes,
      // but any other class throws ClassCastException here.
      id = R.id.genre_page_refresh;
      SwipeRefreshLayout genrePageRefresh =
          (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (genrePageRefresh == null) {
        break missingId;
      }

      id = R.id.genre_page_state;
      StatusLayout genrePageState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (genrePageState == null) {
        break missingId;
      }

      id = R.id.genre_title;
      AppCompatTextView genreTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (genreTitle == null) {
        break missingId;
      }

      // Both Epoxy lists share a class, so if their ids were swapped in the layout, binding would
      // succeed with each list in the other's field.
      id = R.id.genre_top_list;
      EpoxyRecyclerView genreTopList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (genreTopList == null) {
        break missingId;
      }

      id = R.id.img_main_search;
      AppCompatImageView imgMainSearch =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgMainSearch == null) {
        break missingId;
      }

      // Every view looked up is stored. The root must be a ConstraintLayout or this cast throws.
      return new GenrePageBinding((ConstraintLayout) rootView, genrePageList, genrePageRefresh,
          genrePageState, genreTitle, genreTopList, imgMainSearch);
    }
    // Example: if genre_title is absent but the four lookups before it succeed, id equals
    // R.id.genre_title here and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
