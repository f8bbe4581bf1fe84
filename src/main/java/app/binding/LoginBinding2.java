/*
 * Binds a login screen rooted in a CoordinatorLayout: email and password fields with their
 * containers, a clear icon, a password toggle icon, a login button container, a forgot-password
 * text, a progress bar and a toolbar. bind checks twelve ids in a fixed order and builds the
 * binding only when all of them are found. Two of those ids, login_title and topPanel, are
 * required but not kept in fields. Any missing id ends in a NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import net.lorrefen.freenovel.R;

public final class LoginBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnForgotPwd;

  @NonNull
  public final ConstraintLayout btnLogin;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final AppCompatEditText editEmail;

  @NonNull
  public final ConstraintLayout editEmailContainer;

  @NonNull
  public final AppCompatEditText editPwd;

  @NonNull
  public final ConstraintLayout editPwdContainer;

  @NonNull
  public final ProgressBar loginLoadingProgress;

  @NonNull
  public final ImageView pwdSwitch;

  @NonNull
  public final Toolbar toolbar;

  public LoginBinding2(@NonNull CoordinatorLayout rootView, @NonNull TextView btnForgotPwd,
      @NonNull ConstraintLayout btnLogin, @NonNull ImageView clearText,
      @NonNull AppCompatEditText editEmail, @NonNull ConstraintLayout editEmailContainer,
      @NonNull AppCompatEditText editPwd, @NonNull ConstraintLayout editPwdContainer,
      @NonNull ProgressBar loginLoadingProgress, @NonNull ImageView pwdSwitch,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnForgotPwd = btnForgotPwd;
    this.btnLogin = btnLogin;
    this.clearText = clearText;
    this.editEmail = editEmail;
    this.editEmailContainer = editEmailContainer;
    this.editPwd = editPwd;
    this.editPwdContainer = editPwdContainer;
    this.loginLoadingProgress = loginLoadingProgress;
    this.pwdSwitch = pwdSwitch;
    this.toolbar = toolbar;
  }


  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static LoginBinding2 bind(@NonNull View rootView) {
    // id tracks the lookup in progress; because each step overwrites it, the error after the block
    // reports exactly one name.
    int id;
    missingId: {
      id = R.id.btn_forgot_pwd;
      TextView btnForgotPwd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPwd == null) {
        break missingId;
      }

      id = R.id.btn_login;
      ConstraintLayout btnLogin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edit_email;
      // The cast requires an AppCompatEditText; a plain EditText under this id fails it.
      AppCompatEditText editEmail = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_container;
      ConstraintLayout editEmailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (editEmailContainer == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      AppCompatEditText editPwd = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_pwd_container;
      ConstraintLayout editPwdContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (editPwdContainer == null) {
        break missingId;
      }

      id = R.id.login_loading_progress;
      ProgressBar loginLoadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loginLoadingProgress == null) {
        break missingId;
      }

      id = R.id.login_title;
      // login_title must be present for bind to succeed, yet the TextView goes no further than
      // this check.
      TextView loginTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.pwd_switch;
      ImageView pwdSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pwdSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar here is the androidx.appcompat class, so a framework Toolbar under this id would
      // throw ClassCastException.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from the R class of the com.yalantis.ucrop package rather than the app's own
      // R, and the view found must be an AppBarLayout. Like login_title, it is checked but not
      // stored.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The cast requires the bound view to be a CoordinatorLayout; the AppBarLayout and title
      // text are dropped at this point.
      return new LoginBinding2((CoordinatorLayout) rootView, btnForgotPwd, btnLogin, clearText,
          editEmail, editEmailContainer, editPwd, editPwdContainer, loginLoadingProgress, pwdSwitch,
          toolbar);
    }
    // Example: a layout lacking pwd_switch passes the first nine checks and breaks at the tenth
    // with id set to R.id.pwd_switch, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
