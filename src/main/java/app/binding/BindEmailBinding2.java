/*
 * Holds typed references to the views of a layout for entering a current and a new email address
 * and requesting a code. A caller passes an already inflated root to bind, which looks up each
 * required child by ID and fails on the first one that is absent. It then hands the found views to
 * the constructor, and getRoot returns the same root afterwards. The fields are final and set
 * once, so a binding stays tied to the one view tree it was built from.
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

public final class BindEmailBinding2 implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  public final ConstraintLayout rootLayout;

  /**
   * Found under the btn_send_code ID and typed as a ConstraintLayout, not as a button widget.
   */
  public final ConstraintLayout sendCodeLayout;

  public final ImageView clearTextIcon;

  public final ImageView clearTextTwoIcon;

  public final AppCompatEditText currentEmailInput;

  public final ConstraintLayout currentEmailContainer;

  public final AppCompatEditText newEmailInput;

  public final ConstraintLayout newEmailContainer;

  public final ProgressBar loadingProgress;

  public final TextView sendStatusText;

  /**
   * Stores each argument unchanged and checks none for null; only bind guarantees that every
   * argument was found.
   */
  public BindEmailBinding2(
      ConstraintLayout rootLayout,
      ConstraintLayout sendCodeLayout,
      ImageView clearTextIcon,
      ImageView clearTextTwoIcon,
      AppCompatEditText currentEmailInput,
      ConstraintLayout currentEmailContainer,
      AppCompatEditText newEmailInput,
      ConstraintLayout newEmailContainer,
      ProgressBar loadingProgress,
      TextView sendStatusText) {
    this.rootLayout = rootLayout;
    this.sendCodeLayout = sendCodeLayout;
    this.clearTextIcon = clearTextIcon;
    this.clearTextTwoIcon = clearTextTwoIcon;
    this.currentEmailInput = currentEmailInput;
    this.currentEmailContainer = currentEmailContainer;
    this.newEmailInput = newEmailInput;
    this.newEmailContainer = newEmailContainer;
    this.loadingProgress = loadingProgress;
    this.sendStatusText = sendStatusText;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Checks thirteen IDs in a fixed order and stops at the first missing one. For example, if
   * edit_new_email is absent, id still holds that ID at the break, so the exception names it, and
   * the lookups for the container, progress bar, title and status never run.
   */
  @NonNull
  public static BindEmailBinding2 bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can read the last ID tried.
    int id;
    missingId: {
      id = R.id.bind_email_des;
      // The description, the title and the two field titles found further down must exist, yet the
      // binding keeps no field for them; removing one from the layout makes bind throw.
      TextView bindEmailDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bindEmailDes == null) {
        break missingId;
      }

      id = R.id.bind_email_title;
      TextView bindEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bindEmailTitle == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      ConstraintLayout sendCodeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendCodeLayout == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearTextIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearTextIcon == null) {
        break missingId;
      }

      id = R.id.clear_text_two;
      ImageView clearTextTwoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearTextTwoIcon == null) {
        break missingId;
      }

      id = R.id.current_email_title;
      TextView currentEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentEmailTitle == null) {
        break missingId;
      }

      id = R.id.edit_current_email;
      AppCompatEditText currentEmailInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (currentEmailInput == null) {
        break missingId;
      }

      id = R.id.edit_current_email_container;
      ConstraintLayout currentEmailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (currentEmailContainer == null) {
        break missingId;
      }

      id = R.id.edit_new_email;
      AppCompatEditText newEmailInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (newEmailInput == null) {
        break missingId;
      }

      id = R.id.edit_new_email_container;
      ConstraintLayout newEmailContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (newEmailContainer == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.new_email_title;
      TextView newEmailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newEmailTitle == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendStatusText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. A root that is not a ConstraintLayout
      // fails here with ClassCastException, after every child was already found.
      return new BindEmailBinding2(
          (ConstraintLayout) rootView,
          sendCodeLayout,
          clearTextIcon,
          clearTextTwoIcon,
          currentEmailInput,
          currentEmailContainer,
          newEmailInput,
          newEmailContainer,
          loadingProgress,
          sendStatusText);
    }
    // Only reached through a break, so id is the first missing view's ID, and getResourceName
    // turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
