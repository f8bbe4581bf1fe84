/*
 * Binds a store section's top tag row: a horizontal scroller and the linear layout of tags inside
 * it. bind looks up the two by id in that order and throws NullPointerException naming the first
 * one missing. The root is kept as a plain View, so any root type is accepted.
 */
package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

/**
 * Holds the top-tag row of a store section: the scroller and the row of tags inside it.
 */
public final class RecommendHomeTopTagBinding implements ViewBinding {
  public final View rootView;

  public final HorizontalScrollView tagScroll;

  public final LinearLayout tagContainer;

  public RecommendHomeTopTagBinding(View rootView, HorizontalScrollView tagScroll, LinearLayout tagContainer) {
    this.rootView = rootView;
    this.tagScroll = tagScroll;
    this.tagContainer = tagContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendHomeTopTagBinding bind(@NonNull View rootView) {
    // id holds the id of the current lookup, so the message after the if blocks names the view
    // that was not found. That code is reached only when a lookup fails.
    int id = R.id.tag_scroll;
    HorizontalScrollView tagScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
    if (tagScroll != null) {
      id = R.id.tag_container;
      LinearLayout tagContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagContainer != null) {
        return new RecommendHomeTopTagBinding(rootView, tagScroll, tagContainer);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
