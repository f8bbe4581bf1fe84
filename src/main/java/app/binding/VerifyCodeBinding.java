/*
 * Binds a ConstraintLayout code-entry screen holding a pin field, a continue control built as a
 * ConstraintLayout, a progress bar, a description, an error tip and a title. bind checks all six
 * children in order. It stores five; the title under verify_code_title only has to exist. The
 * caller inflates the layout and passes its root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.app.settings.email.view.SquarePinField;

import androidx.viewbinding.ViewBinding;

public final class VerifyCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so the cast in bind fails if the layout turns btn_continue into
   * another view class.
   */
  @NonNull
  public final ConstraintLayout btnContinue;

  @NonNull
  public final ProgressBar continueLoadingProgress;

  /**
   * The SquarePinField found under edit_email_code.
   */
  @NonNull
  public final SquarePinField editEmailCode;

  @NonNull
  public final TextView verifyCodeDes;

  @NonNull
  public final TextView emailErrorTip;

  public VerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnContinue, @NonNull ProgressBar continueLoadingProgress,
      @NonNull SquarePinField editEmailCode, @NonNull TextView verifyCodeDes,
      @NonNull TextView emailErrorTip) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.continueLoadingProgress = continueLoadingProgress;
    this.editEmailCode = editEmailCode;
    this.verifyCodeDes = verifyCodeDes;
    this.emailErrorTip = emailErrorTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.btn_continue;
      ConstraintLayout btnContinue = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.continue_loading_progress;
      ProgressBar continueLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (continueLoadingProgress == null) {
        break missingId;
      }

      id = R.id.edit_email_code;
      SquarePinField editEmailCode = (SquarePinField) ViewBindings.findChildViewById(rootView, id);
      if (editEmailCode == null) {
        break missingId;
      }

      id = R.id.verify_code_des;
      TextView verifyCodeDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeDes == null) {
        break missingId;
      }

      id = R.id.email_error_tip;
      TextView emailErrorTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailErrorTip == null) {
        break missingId;
      }

      // The title is checked last, so a missing title is reported only after every stored view has
      // been found.
      id = R.id.verify_code_title;
      TextView verifyCodeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTitle == null) {
        break missingId;
      }

      // verifyCodeTitle is not passed on, so the binding holds five views besides the root.
      return new VerifyCodeBinding((ConstraintLayout) rootView, btnContinue,
          continueLoadingProgress, editEmailCode, verifyCodeDes, emailErrorTip);
    }
    // id names whichever of the six lookups failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
