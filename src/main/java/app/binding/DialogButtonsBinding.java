/*
 * Binds a two-button dialog whose root is a FrameLayout: bind checks the cancel and confirm
 * buttons plus the description and title texts, then returns a holder exposing the buttons and the
 * frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class DialogButtonsBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final TextView cancel;

  public final TextView confirm;

  public final FrameLayout frame;

  public DialogButtonsBinding(FrameLayout rootView, TextView cancel, TextView confirm,
      android.widget.FrameLayout frame) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.frame = frame;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_dialog_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // frame is the root itself cast to FrameLayout, not a child lookup, so rootView and frame in
      // the holder are the same instance. The cast runs after the two button lookups, so a
      // non-FrameLayout root is detected only once both buttons exist.
      android.widget.FrameLayout frame = (android.widget.FrameLayout) rootView;

      id = R.id.tv_dialog_des;
      TextView tvDialogDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogButtonsBinding(frame, cancel, confirm, frame);
    }
    // Builds the message from the id of the first lookup that returned null.
    var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
