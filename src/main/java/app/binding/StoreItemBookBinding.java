/*
 * Binds a book item layout with a cover, a name and a flowing tag row. inflate creates the layout
 * and optionally attaches it, and bind checks the required children before wrapping them with the
 * ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.lorrefen.freenovel.R;

import elritix.io.component.widget.FlowLayout;

import androidx.viewbinding.ViewBindings;

public final class StoreItemBookBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final FlowLayout tagFlow;

  public final ShapeableImageView cover;

  public final TextView name;

  public StoreItemBookBinding(ConstraintLayout rootView, FlowLayout tagFlow,
      ShapeableImageView cover, TextView name) {
    this.rootView = rootView;
    this.tagFlow = tagFlow;
    this.cover = cover;
    this.name = name;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so bind gets the item root rather than the parent. With
   * attachToParent true the parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static StoreItemBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_end__recommend_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in order: guideline, tag flow, cover, name. The first null breaks out with id set
   * to that view, so a layout missing both the cover and the name reports the cover.
   */
  @NonNull
  public static StoreItemBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id._book_item_2_guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.item_book_tag_fl;
      FlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root cast comes last, after every child has been found.
      return new StoreItemBookBinding((ConstraintLayout) rootView, tagFlow, cover, name);
    }
    var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
