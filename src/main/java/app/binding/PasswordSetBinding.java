/*
 * Gives typed access to a layout with a ConstraintLayout root: a password edit field and its
 * container, the btnComplete container with a ProgressBar, an ImageView and two TextViews. bind
 * looks up nine descendants in order and throws naming the first absent one. pwd_des and pwd_rules
 * must exist but are not kept, so the binding holds seven children besides the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class PasswordSetBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ConstraintLayout btnComplete;

  public final ProgressBar completeLoadingProgress;

  public final AppCompatEditText editPwd;

  public final ConstraintLayout editPwdContainer;

  public final ImageView pwdSwitch;

  public final TextView setPwdDes;

  public final TextView setPwdTitle;

  /**
   * Parameter order differs from field order: pwdSwitch comes first and rootView sixth. Anyone
   * calling this directly must follow this signature, not the field list; bind is written against
   * it.
   */
  public PasswordSetBinding(ImageView pwdSwitch, ProgressBar completeLoadingProgress,
      TextView setPwdDes, TextView setPwdTitle, AppCompatEditText editPwd,
      ConstraintLayout rootView, ConstraintLayout btnComplete,
      ConstraintLayout editPwdContainer) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.completeLoadingProgress = completeLoadingProgress;
    this.editPwd = editPwd;
    this.editPwdContainer = editPwdContainer;
    this.pwdSwitch = pwdSwitch;
    this.setPwdDes = setPwdDes;
    this.setPwdTitle = setPwdTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordSetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_complete;
      ConstraintLayout btnComplete = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_complete);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.complete_loading_progress;
      ProgressBar completeLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.complete_loading_progress);
      if (completeLoadingProgress == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      AppCompatEditText editPwd = (AppCompatEditText) ViewBindings.findChildViewById(rootView, R.id.edit_pwd);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_pwd_container;
      ConstraintLayout editPwdContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.edit_pwd_container);
      if (editPwdContainer == null) {
        break missingId;
      }

      // pwd_des and pwd_rules are required to exist but are not stored on the binding.
      id = R.id.pwd_des;
      TextView pwdDes = (TextView) ViewBindings.findChildViewById(rootView, R.id.pwd_des);
      if (pwdDes == null) {
        break missingId;
      }

      id = R.id.pwd_rules;
      TextView pwdRules = (TextView) ViewBindings.findChildViewById(rootView, R.id.pwd_rules);
      if (pwdRules == null) {
        break missingId;
      }

      id = R.id.pwd_switch;
      ImageView pwdSwitch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.pwd_switch);
      if (pwdSwitch == null) {
        break missingId;
      }

      id = R.id.set_pwd_des;
      TextView setPwdDes = (TextView) ViewBindings.findChildViewById(rootView, R.id.set_pwd_des);
      if (setPwdDes == null) {
        break missingId;
      }

      id = R.id.set_pwd_title;
      TextView setPwdTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.set_pwd_title);
      if (setPwdTitle == null) {
        break missingId;
      }

      // Positional arguments match the constructor: pwdSwitch, progress bar, setPwdDes,
      // setPwdTitle, editPwd, root, btnComplete, editPwdContainer.
      return new PasswordSetBinding(pwdSwitch, completeLoadingProgress, setPwdDes, setPwdTitle,
          editPwd, (ConstraintLayout) rootView, btnComplete, editPwdContainer);
    }
    // id holds the failing child's id here. For example, a layout without edit_pwd passes the
    // first two checks, so the message names the edit_pwd resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
