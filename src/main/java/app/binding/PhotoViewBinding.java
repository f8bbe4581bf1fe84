/*
 * Binds a layout whose ConstraintLayout root contains a PhotoView from the chrisbanes photoview
 * library. Only bind is provided; it requires the photo_view id and throws with that name if the
 * view is missing.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class PhotoViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PhotoView photoView;

  public PhotoViewBinding(@NonNull ConstraintLayout rootView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photo_view;
      PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root cast follows the lookup, so a missing photo_view is reported before a wrong root
      // type would be.
      return new PhotoViewBinding((ConstraintLayout) rootView, photoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
