/*
 * Binds a dialog layout: bind resolves the confirm button, tip and title texts under a
 * ConstraintLayout root and returns them in one holder, throwing if any required child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class AdDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView confirm;

  public final TextView tip1;

  public final TextView title;

  public AdDialogBinding(ConstraintLayout rootView, TextView confirm, TextView tip1,
      TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.tip1 = tip1;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in order and stop at the first null, which leaves id on the missing view's id for
   * the exception message.
   */
  @NonNull
  public static AdDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_dialog_confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // The root is cast here, after only the confirm lookup. A root of another type fails with a
      // ClassCastException once confirm is found, before the remaining children are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.img_ad_free;
      ImageView imgAdFree = ViewBindings.findChildViewById(rootView, id);
      if (imgAdFree == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tip1;
      TextView tvDialogTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTip1 == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tip2;
      TextView tvDialogTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTip2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdDialogBinding(root, confirm, tvDialogTip1, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the failure
    // message is readable.
    var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
