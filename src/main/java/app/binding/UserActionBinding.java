/*
 * Binds a user-action dialog on a FrameLayout root. inflate builds the layout detached, and bind
 * collects the cancel and check buttons, cover image, description and title into one holder. The
 * frame field is the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class UserActionBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView cancel;

  public final TextView check;

  public final FrameLayout frame;

  public final AppCompatImageView cover;

  public final TextView desc;

  public final TextView title;

  public UserActionBinding(FrameLayout rootView, TextView cancel, TextView check,
      android.widget.FrameLayout frame, AppCompatImageView cover, TextView desc, TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.check = check;
    this.frame = frame;
    this.cover = cover;
    this.desc = desc;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflater has nothing to build layout params from, so layout attributes on
   * the root element are ignored. The view gets default params when it is later added somewhere.
   */
  @NonNull
  public static UserActionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_user_action_type5, null, false));
  }

  /**
   * Lookups go cancel, check, then the root cast, then cover, description and title. id is updated
   * before each lookup, so the exception after the block names the first missing view.
   */
  @NonNull
  public static UserActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_action_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      android.widget.FrameLayout frame = (android.widget.FrameLayout) rootView;

      id = R.id.user_action_cover;
      AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same FrameLayout is passed twice, as rootView and as frame.
      return new UserActionBinding(frame, cancel, check, frame, cover, desc,
          title);
    }
    var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
