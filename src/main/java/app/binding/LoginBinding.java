/*
 * Gives typed access to a login screen's view tree, whose root is a CoordinatorLayout. bind is the
 * one path from an inflated root to a valid instance. It resolves sixteen descendants by id in a
 * fixed order and throws on the first one that is absent. Six of those lookups only prove a child
 * exists and are not stored, so the binding exposes ten child views plus the root. getRoot hands
 * back that root so callers can attach or show it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class LoginBinding implements ViewBinding {
  /**
   * The view given to bind, returned by getRoot; every other field is a descendant of it.
   */
  public final CoordinatorLayout rootView;

  public final View dividerEnd;

  public final View dividerStart;

  public final TextView loginDes;

  public final ImageButton loginEmail;

  public final ConstraintLayout loginFacebook;

  public final ConstraintLayout loginGoogle;

  public final TextView loginHint;

  public final TextView loginHistory;

  public final ImageButton loginLine;

  public final Toolbar toolbar;

  /**
   * Stores the given views as they are, with no null checks; only bind guarantees that each one is
   * non-null.
   */
  public LoginBinding(CoordinatorLayout rootView, View dividerEnd,
      View dividerStart, TextView loginDes, ImageButton loginEmail,
      ConstraintLayout loginFacebook, ConstraintLayout loginGoogle,
      TextView loginHint, TextView loginHistory, ImageButton loginLine,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.dividerEnd = dividerEnd;
    this.dividerStart = dividerStart;
    this.loginDes = loginDes;
    this.loginEmail = loginEmail;
    this.loginFacebook = loginFacebook;
    this.loginGoogle = loginGoogle;
    this.loginHint = loginHint;
    this.loginHistory = loginHistory;
    this.loginLine = loginLine;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView must be a CoordinatorLayout holding every id below, or this throws.
   */
  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.divider_end;
      View dividerEnd = ViewBindings.findChildViewById(rootView, R.id.divider_end);
      if (dividerEnd == null) {
        break missingId;
      }

      id = R.id.divider_start;
      View dividerStart = ViewBindings.findChildViewById(rootView, R.id.divider_start);
      if (dividerStart == null) {
        break missingId;
      }

      // This cast runs after the two divider lookups, so a root of another type fails here with
      // ClassCastException rather than the missing-id NullPointerException. Likewise any typed
      // lookup that finds a view of the wrong class throws ClassCastException.
      CoordinatorLayout rootView1 = (CoordinatorLayout) rootView;

      id = R.id.login_des;
      TextView loginDes = (TextView) ViewBindings.findChildViewById(rootView, R.id.login_des);
      if (loginDes == null) {
        break missingId;
      }

      id = R.id.login_email;
      ImageButton loginEmail = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.login_email);
      if (loginEmail == null) {
        break missingId;
      }

      id = R.id.login_facebook;
      ConstraintLayout loginFacebook = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.login_facebook);
      if (loginFacebook == null) {
        break missingId;
      }

      // The icon and text children of the two containers are only checked for presence and are not
      // reachable from the binding.
      id = R.id.login_facebook_icon;
      ImageView loginFacebookIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.login_facebook_icon);
      if (loginFacebookIcon == null) {
        break missingId;
      }

      id = R.id.login_facebook_text;
      TextView loginFacebookText = (TextView) ViewBindings.findChildViewById(rootView, R.id.login_facebook_text);
      if (loginFacebookText == null) {
        break missingId;
      }

      id = R.id.login_google;
      ConstraintLayout loginGoogle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.login_google);
      if (loginGoogle == null) {
        break missingId;
      }

      id = R.id.login_google_icon;
      ImageView loginGoogleIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.login_google_icon);
      if (loginGoogleIcon == null) {
        break missingId;
      }

      id = R.id.login_google_text;
      TextView loginGoogleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.login_google_text);
      if (loginGoogleText == null) {
        break missingId;
      }

      id = R.id.login_hint;
      TextView loginHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.login_hint);
      if (loginHint == null) {
        break missingId;
      }

      id = R.id.login_history;
      TextView loginHistory = (TextView) ViewBindings.findChildViewById(rootView, R.id.login_history);
      if (loginHistory == null) {
        break missingId;
      }

      id = R.id.login_line;
      ImageButton loginLine = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.login_line);
      if (loginLine == null) {
        break missingId;
      }

      // login_logo and tv_or are likewise checked for presence only.
      id = R.id.login_logo;
      ImageView loginLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.login_logo);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_or);
      if (tvOr == null) {
        break missingId;
      }

      // Arguments follow the constructor order: the root first, then the ten kept children; the
      // six presence-only views are dropped here.
      return new LoginBinding(rootView1, dividerEnd, dividerStart, loginDes,
          loginEmail, loginFacebook, loginGoogle, loginHint, loginHistory, loginLine, toolbar);
    }
    // Reached only after a break, so id holds the last id assigned, which is the one that failed.
    // For example, with login_hint missing, every lookup through login_google_text succeeds, id
    // becomes R.id.login_hint, and the message carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
