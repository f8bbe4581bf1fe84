/*
 * Binds a small rating dialog layout whose root is a LinearLayoutCompat. bind requires four ids
 * under the root and keeps three of them: close, suggesting and to_rate. rating_title must exist
 * but is not stored.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBindings;
import net.lorrefen.freenovel.R;
import androidx.viewbinding.ViewBinding;

public final class RatingDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageButton close;

  @NonNull
  public final TextView suggesting;

  @NonNull
  public final TextView toRate;

  /**
   * Parameter order differs from field order: the two text views come first, then the close
   * button, then the root, and bind passes arguments in exactly this order.
   */
  public RatingDialogBinding(@NonNull TextView suggesting, @NonNull TextView toRate,
      @NonNull AppCompatImageButton close, @NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
    this.close = close;
    this.suggesting = suggesting;
    this.toRate = toRate;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order close, rating_title, suggesting, to_rate, so when several views are
    // absent only the first of them is reported.
    missingId: {
      id = R.id.close;
      AppCompatImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Required only so that a layout without a title is rejected; the view is dropped after the
      // check.
      id = R.id.rating_title;
      TextView ratingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitle == null) {
        break missingId;
      }

      id = R.id.suggesting;
      TextView suggesting = ViewBindings.findChildViewById(rootView, id);
      if (suggesting == null) {
        break missingId;
      }

      id = R.id.to_rate;
      TextView toRate = ViewBindings.findChildViewById(rootView, id);
      if (toRate == null) {
        break missingId;
      }

      // The root is cast, so passing a root that is not a LinearLayoutCompat throws
      // ClassCastException here.
      return new RatingDialogBinding(suggesting, toRate, close, (LinearLayoutCompat) rootView);
    }
    // Resolves the failed id to its resource name, such as a name ending in id/to_rate, so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
