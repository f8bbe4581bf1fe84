/*
 * Binds a ConstraintLayout whose single required child is an AreaClickView under
 * user_action_cover. bind looks that child up and returns the binding when it is found; otherwise
 * it throws a NullPointerException carrying the id's resource name.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import group.deny.free.widgets.AreaClickView;

import net.lorrefen.freenovel.R;

public final class UserActionCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AreaClickView userActionCover;

  public UserActionCoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull AreaClickView userActionCover) {
    this.rootView = rootView;
    this.userActionCover = userActionCover;
  }


  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static UserActionCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.user_action_cover;
      // Only descendants are searched, so the root itself never matches this id; a view of another
      // class here fails the cast.
      AreaClickView userActionCover = (AreaClickView) ViewBindings.findChildViewById(rootView, id);
      if (userActionCover == null) {
        break missingId;
      }

      return new UserActionCoverBinding((ConstraintLayout) rootView, userActionCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
