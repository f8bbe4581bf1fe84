/*
 * Binds a layout whose root is itself a StatusLayout holding an Epoxy list with id
 * search_result_list. bind looks up only that list and takes the status layout from the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

import group.deny.free.widgets.StatusLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class SearchResultBinding3 implements ViewBinding {
  @NonNull
  public final StatusLayout rootView;

  @NonNull
  public final EpoxyRecyclerView searchResultList;

  /**
   * Holds the same object as rootView; bind sets both from the root.
   */
  @NonNull
  public final StatusLayout statusLayout;

  public SearchResultBinding3(@NonNull StatusLayout rootView,
      @NonNull EpoxyRecyclerView searchResultList, @NonNull StatusLayout statusLayout) {
    this.rootView = rootView;
    this.searchResultList = searchResultList;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultBinding3 bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.search_result_list;
      EpoxyRecyclerView searchResultList =
          (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      // No lookup is done here. The status layout is the root, and findChildViewById searches only
      // descendants, so the root is cast directly.
      StatusLayout statusLayout = (StatusLayout) rootView;

      return new SearchResultBinding3((StatusLayout) rootView, searchResultList, statusLayout);
    }
    // Only the list lookup can fail, so id here is always R.id.search_result_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
