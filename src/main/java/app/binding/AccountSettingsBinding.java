/*
 * Wraps an inflated settings view tree in typed, final references so callers reach each view
 * without repeated lookups. The static bind method builds the instance: it looks up each required
 * child by id in a fixed order, casts each one to its expected widget type, and passes the ones it
 * keeps to the constructor. The instance holds no other state. getRoot hands back the
 * CoordinatorLayout that bind received, so the binding and that view tree live and die together.
 */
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Keeps seventeen final references: the root plus sixteen children found by bind. Five more
 * children are required by bind but are not kept.
 */
public final class AccountSettingsBinding implements ViewBinding {
  /**
   * The same object bind received as rootView, kept under its concrete CoordinatorLayout type; a
   * root of any other type fails the cast in bind.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView appleName;

  /**
   * The four SwitchCompat fields share one type, so only their ids decide which field each view
   * lands in; swapping two ids in the layout swaps the fields with no error.
   */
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

  /**
   * Stores the references as given without checking them; the NonNull annotations are only a
   * contract, so a caller outside bind must supply views from the matching layout.
   */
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

  /**
   * Returns root itself, so the whole view tree is attached or removed through this one reference.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * Searches the views under rootView for each id, not rootView itself: findChildViewById walks
   * the children of a ViewGroup and returns null for any other view. The first id with no match
   * ends the search.
   */
  @NonNull
  public static AccountSettingsBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so after a break it names the view that
    // was missing; if apple_name is found but apple_switch is not, the error reports apple_switch.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path
    // below, giving every missing view the same exit.
    missingId: {
      id = R.id.apple_name;
      // A match of the wrong widget type throws ClassCastException here instead of the
      // missing-view error.
      TextView appleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appleName == null) {
        break missingId;
      }

      id = R.id.apple_switch;
      SwitchCompat appleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (appleSwitch == null) {
        break missingId;
      }

      // apple_title is looked up only to require that it exists, like the facebook, google and
      // line titles and topPanel below; none of them is stored in a field.
      id = R.id.apple_title;
      TextView appleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appleTitle == null) {
        break missingId;
      }

      id = R.id.bind_email;
      FrameLayout bindEmail = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bindEmail == null) {
        break missingId;
      }

      id = R.id.email_name;
      TextView emailName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailName == null) {
        break missingId;
      }

      id = R.id.email_reset_password;
      FrameLayout emailResetPassword = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailResetPassword == null) {
        break missingId;
      }

      id = R.id.facebook_name;
      TextView facebookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (facebookName == null) {
        break missingId;
      }

      id = R.id.facebook_switch;
      SwitchCompat facebookSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (facebookSwitch == null) {
        break missingId;
      }

      id = R.id.facebook_title;
      TextView facebookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (facebookTitle == null) {
        break missingId;
      }

      id = R.id.google_name;
      TextView googleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (googleName == null) {
        break missingId;
      }

      id = R.id.google_switch;
      SwitchCompat googleSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (googleSwitch == null) {
        break missingId;
      }

      id = R.id.google_title;
      TextView googleTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (googleTitle == null) {
        break missingId;
      }

      id = R.id.line_name;
      TextView lineName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.line_switch;
      SwitchCompat lineSwitch = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (lineSwitch == null) {
        break missingId;
      }

      id = R.id.line_title;
      TextView lineTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lineTitle == null) {
        break missingId;
      }

      id = R.id.link_to_apple;
      ConstraintLayout linkToApple = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkToApple == null) {
        break missingId;
      }

      id = R.id.link_to_facebook;
      ConstraintLayout linkToFacebook = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkToFacebook == null) {
        break missingId;
      }

      id = R.id.link_to_google;
      ConstraintLayout linkToGoogle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkToGoogle == null) {
        break missingId;
      }

      id = R.id.link_to_line;
      ConstraintLayout linkToLine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linkToLine == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another library's R class rather than the app's own, so the layout's
      // AppBarLayout must carry exactly that id for bind to pass.
      id = com.yalantis.ucrop.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout runs only after all twenty-one lookups succeed, so a root of
      // the wrong type is reported after every child is found.
      return new AccountSettingsBinding((CoordinatorLayout) rootView, appleName, appleSwitch,
          bindEmail, emailName, emailResetPassword, facebookName, facebookSwitch, googleName,
          googleSwitch, lineName, lineSwitch, linkToApple, linkToFacebook, linkToGoogle, linkToLine,
          toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null or a partial binding; a missing view always ends in this
    // NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
