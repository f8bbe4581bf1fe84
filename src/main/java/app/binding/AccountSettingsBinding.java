package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import net.lorrefen.freenovel.R;

import app.util.ViewFinder;
import viewbinding.ViewBinding;

/**
 * Holds the account settings screen's views. bind() fails when any required view is absent,
 * including ones that are not kept as fields.
 */
public final class AccountSettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView appleName;

  @NonNull
  public final SwitchCompat appleSwitch;

  @NonNull
  public final FrameLayout bindEmail;

  @NonNull
  public final TextView emailName;

  @NonNull
  public final FrameLayout emailResetPassword;

  @NonNull
  public final TextView facebookName;

  @NonNull
  public final SwitchCompat facebookSwitch;

  @NonNull
  public final TextView googleName;

  @NonNull
  public final SwitchCompat googleSwitch;

  @NonNull
  public final TextView lineName;

  @NonNull
  public final SwitchCompat lineSwitch;

  @NonNull
  public final ConstraintLayout linkToApple;

  @NonNull
  public final ConstraintLayout linkToFacebook;

  @NonNull
  public final ConstraintLayout linkToGoogle;

  @NonNull
  public final ConstraintLayout linkToLine;

  @NonNull
  public final Toolbar toolbar;

  public AccountSettingsBinding(@NonNull CoordinatorLayout root, @NonNull TextView appleName,
      @NonNull SwitchCompat appleSwitch, @NonNull FrameLayout bindEmail,
      @NonNull TextView emailName, @NonNull FrameLayout emailResetPassword,
      @NonNull TextView facebookName, @NonNull SwitchCompat facebookSwitch,
      @NonNull TextView googleName, @NonNull SwitchCompat googleSwitch,
      @NonNull TextView lineName, @NonNull SwitchCompat lineSwitch,
      @NonNull ConstraintLayout linkToApple, @NonNull ConstraintLayout linkToFacebook,
      @NonNull ConstraintLayout linkToGoogle, @NonNull ConstraintLayout linkToLine,
      @NonNull Toolbar toolbar) {
    this.root = root;
    this.appleName = appleName;
    this.appleSwitch = appleSwitch;
    this.bindEmail = bindEmail;
    this.emailName = emailName;
    this.emailResetPassword = emailResetPassword;
    this.facebookName = facebookName;
    this.facebookSwitch = facebookSwitch;
    this.googleName = googleName;
    this.googleSwitch = googleSwitch;
    this.lineName = lineName;
    this.lineSwitch = lineSwitch;
    this.linkToApple = linkToApple;
    this.linkToFacebook = linkToFacebook;
    this.linkToGoogle = linkToGoogle;
    this.linkToLine = linkToLine;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static AccountSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and id keeps the last one tried, so a layout missing several
    // views reports only the first missing one in this sequence.
    missingId: {
      id = R.id.apple_name;
      TextView appleName = (TextView) ViewFinder.findChildView(id, rootView);
      if (appleName == null) {
        break missingId;
      }

      id = R.id.apple_switch;
      SwitchCompat appleSwitch = (SwitchCompat) ViewFinder.findChildView(id, rootView);
      if (appleSwitch == null) {
        break missingId;
      }

      // appleTitle, facebookTitle, googleTitle, lineTitle and topPanel are not stored, but they
      // must still exist. Taking one of these checks out would let a layout without that view
      // bind.
      id = R.id.apple_title;
      TextView appleTitle = (TextView) ViewFinder.findChildView(id, rootView);
      if (appleTitle == null) {
        break missingId;
      }

      id = R.id.bind_email;
      FrameLayout bindEmail = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (bindEmail == null) {
        break missingId;
      }

      id = R.id.email_name;
      TextView emailName = (TextView) ViewFinder.findChildView(id, rootView);
      if (emailName == null) {
        break missingId;
      }

      id = R.id.email_reset_password;
      FrameLayout emailResetPassword = (FrameLayout) ViewFinder.findChildView(id, rootView);
      if (emailResetPassword == null) {
        break missingId;
      }

      id = R.id.facebook_name;
      TextView facebookName = (TextView) ViewFinder.findChildView(id, rootView);
      if (facebookName == null) {
        break missingId;
      }

      id = R.id.facebook_switch;
      SwitchCompat facebookSwitch = (SwitchCompat) ViewFinder.findChildView(id, rootView);
      if (facebookSwitch == null) {
        break missingId;
      }

      id = R.id.facebook_title;
      TextView facebookTitle = (TextView) ViewFinder.findChildView(id, rootView);
      if (facebookTitle == null) {
        break missingId;
      }

      id = R.id.google_name;
      TextView googleName = (TextView) ViewFinder.findChildView(id, rootView);
      if (googleName == null) {
        break missingId;
      }

      id = R.id.google_switch;
      SwitchCompat googleSwitch = (SwitchCompat) ViewFinder.findChildView(id, rootView);
      if (googleSwitch == null) {
        break missingId;
      }

      id = R.id.google_title;
      TextView googleTitle = (TextView) ViewFinder.findChildView(id, rootView);
      if (googleTitle == null) {
        break missingId;
      }

      id = R.id.line_name;
      TextView lineName = (TextView) ViewFinder.findChildView(id, rootView);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.line_switch;
      SwitchCompat lineSwitch = (SwitchCompat) ViewFinder.findChildView(id, rootView);
      if (lineSwitch == null) {
        break missingId;
      }

      id = R.id.line_title;
      TextView lineTitle = (TextView) ViewFinder.findChildView(id, rootView);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.link_to_apple;
      ConstraintLayout linkToApple = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (linkToApple == null) {
        break missingId;
      }

      id = R.id.link_to_facebook;
      ConstraintLayout linkToFacebook = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (linkToFacebook == null) {
        break missingId;
      }

      id = R.id.link_to_google;
      ConstraintLayout linkToGoogle = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (linkToGoogle == null) {
        break missingId;
      }

      id = R.id.link_to_line;
      ConstraintLayout linkToLine = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (linkToLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewFinder.findChildView(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This ID comes from com.yalantis.ucrop.R rather than the app's R. Changing the import
      // changes which constant is looked up.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewFinder.findChildView(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // The root cast is not checked. A layout whose root is not a CoordinatorLayout throws
      // ClassCastException here, after every child has been found.
      return new AccountSettingsBinding((CoordinatorLayout) rootView, appleName, appleSwitch,
          bindEmail, emailName, emailResetPassword, facebookName, facebookSwitch, googleName,
          googleSwitch, lineName, lineSwitch, linkToApple, linkToFacebook, linkToGoogle, linkToLine,
          toolbar);
    }
    // Reached only through a break, so id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
