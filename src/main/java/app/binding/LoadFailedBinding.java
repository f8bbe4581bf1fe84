/*
 * Binds a FrameLayout that contains one TextView with id tv_load_failed. bind returns the binding,
 * or throws naming that id when the text view is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class LoadFailedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from the view whose id is tv_load_failed.
   */
  @NonNull
  public final TextView loadFailedText;

  public LoadFailedBinding(@NonNull FrameLayout rootView, @NonNull TextView loadFailedText) {
    this.rootView = rootView;
    this.loadFailedText = loadFailedText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadFailedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.tv_load_failed;
      TextView loadFailedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loadFailedText == null) {
        break missingId;
      }

      // The root must be a FrameLayout. Any other class fails this cast with ClassCastException
      // rather than the missing-view error.
      return new LoadFailedBinding((FrameLayout) rootView, loadFailedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
