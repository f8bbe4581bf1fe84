/*
 * Gives typed access to a layout with a ConstraintLayout root and three texts: privacy_agree,
 * privacy_desc and privacy_disagree. Only bind is provided. It looks up five ids in order, throws
 * at the first missing one, and stores three; privacy_group and privacy_title must exist but are
 * not kept.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class PrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView privacyAgree;

  @NonNull
  public final TextView privacyDesc;

  @NonNull
  public final TextView privacyDisagree;

  /**
   * All three child parameters are TextView, so agree, desc and disagree passed in the wrong order
   * would compile and wire the wrong views.
   */
  public PrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView privacyAgree,
      @NonNull TextView privacyDesc, @NonNull TextView privacyDisagree) {
    this.rootView = rootView;
    this.privacyAgree = privacyAgree;
    this.privacyDesc = privacyDesc;
    this.privacyDisagree = privacyDisagree;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.privacy_agree;
      TextView privacyAgree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyAgree == null) {
        break missingId;
      }

      id = R.id.privacy_desc;
      TextView privacyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyDesc == null) {
        break missingId;
      }

      id = R.id.privacy_disagree;
      TextView privacyDisagree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyDisagree == null) {
        break missingId;
      }

      // privacy_group must be a ConstraintLayout; a different class under that id fails the cast
      // with ClassCastException before the null check is reached.
      id = R.id.privacy_group;
      ConstraintLayout privacyGroup = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (privacyGroup == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      TextView privacyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (privacyTitle == null) {
        break missingId;
      }

      return new PrivacyBinding((ConstraintLayout) rootView, privacyAgree, privacyDesc,
          privacyDisagree);
    }
    // For example, a layout lacking privacy_title passes the first four lookups and throws naming
    // privacy_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
