/*
 * Holds typed references to a close control and a frame container inside a ConstraintLayout root,
 * so callers reach them without repeated lookups. bind is the only factory: it looks up each
 * required child in turn and either builds the binding or throws, naming the first id it could not
 * find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.weight.CustomDrawableTextView;

public final class AdContainerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomDrawableTextView adClose;

  @NonNull
  public final FrameLayout adContainer;

  public AdContainerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CustomDrawableTextView adClose, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adClose = adClose;
    this.adContainer = adContainer;
  }


  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static AdContainerBinding2 bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the missing view; for example,
    // a missing ad_container leaves id at R.id.ad_container.
    int id;
    missingId: {
      id = R.id.ad_close;
      CustomDrawableTextView adClose = (CustomDrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new AdContainerBinding2((ConstraintLayout) rootView, adClose, adContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
