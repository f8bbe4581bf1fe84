/*
 * Gives typed access to a layout with a ConstraintLayout root, an image and a description text.
 * inflate builds R.layout.item_home_recommend_state_error and attaches it to the parent only when
 * asked. bind requires both children, keeps only the image, and throws naming the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class StateErrorBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView stateErrorImage;

  /**
   * The same ConstraintLayout as rootView, because bind passes one view for both.
   */
  public final ConstraintLayout container;

  public StateErrorBinding(ConstraintLayout rootView, ImageView stateErrorImage,
      ConstraintLayout container) {
    this.rootView = rootView;
    this.stateErrorImage = stateErrorImage;
    this.container = container;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StateErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_recommend_state_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateErrorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The description text is required but not stored.
      id = R.id.state_error_desc;
      TextView stateErrorDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.state_error_desc);
      if (stateErrorDesc == null) {
        break missingId;
      }

      id = R.id.state_error_image;
      ImageView stateErrorImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.state_error_image);
      if (stateErrorImage == null) {
        break missingId;
      }

      // The cast runs only after both lookups pass; a root of another type throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new StateErrorBinding(container, stateErrorImage, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
