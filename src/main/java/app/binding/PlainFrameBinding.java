/*
 * Wraps a bare FrameLayout root with no child lookups.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class PlainFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public PlainFrameBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainFrameBinding bind(@NonNull View rootView) {
    // The explicit check gives a null root an exception with the message rootView. A non-null root
    // that is not a FrameLayout throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlainFrameBinding((FrameLayout) rootView);
  }

}
