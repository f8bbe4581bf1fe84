/*
 * Wraps a dialog layout rooted in a ConstraintLayout, exposing a background view, an action text,
 * a close image, and description and title texts. bind requires all five child ids, stores each
 * one, and throws with the missing id's name if any is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ReadDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Held as a plain View, so bind accepts any widget type under bg_dialog.
   */
  @NonNull
  public final View bgDialog;

  @NonNull
  public final TextView btnDialogRead;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvDialogDes;

  @NonNull
  public final TextView tvTitle;

  public ReadDialogBinding(@NonNull ConstraintLayout root, @NonNull View bgDialog,
      @NonNull TextView btnDialogRead, @NonNull ImageView ivClose, @NonNull TextView tvDialogDes,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.bgDialog = bgDialog;
    this.btnDialogRead = btnDialogRead;
    this.ivClose = ivClose;
    this.tvDialogDes = tvDialogDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ReadDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_dialog;
      View bgDialog = ViewBindings.findChildViewById(rootView, id);
      if (bgDialog == null) {
        break missingId;
      }

      id = R.id.btn_dialog_read;
      TextView btnDialogRead = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDialogRead == null) {
        break missingId;
      }

      // Casting the root here, after two lookups, means a root that is not a ConstraintLayout
      // fails with ClassCastException only once bg_dialog and btn_dialog_read have been found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_dialog_des;
      TextView tvDialogDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ReadDialogBinding(root, bgDialog, btnDialogRead, ivClose, tvDialogDes, tvTitle);
    }
    // If tv_title alone is missing, the last assignment left id as R.id.tv_title, which the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
