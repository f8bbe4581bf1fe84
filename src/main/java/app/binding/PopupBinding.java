/*
 * Binds a popup layout rooted at a ConstraintLayout that has one required child, an AreaClickView,
 * which bind looks up and stores. If that child is absent, bind throws with its resource name;
 * otherwise the root is cast and both are handed to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import group.deny.free.widgets.AreaClickView;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class PopupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AreaClickView dialogPopupActCover;

  public PopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AreaClickView dialogPopupActCover) {
    this.rootView = rootView;
    this.dialogPopupActCover = dialogPopupActCover;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_popup_act_cover;
      AreaClickView dialogPopupActCover = ViewBindings.findChildViewById(rootView, id);
      if (dialogPopupActCover == null) {
        break missingId;
      }

      // With a single lookup, reaching here means the cover view exists; a root that is not a
      // ConstraintLayout fails with ClassCastException at this cast.
      return new PopupBinding((ConstraintLayout) rootView, dialogPopupActCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
