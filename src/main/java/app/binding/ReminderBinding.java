/*
 * Binds a reminder layout with a close button, a reminder control and a tips label under a
 * LinearLayout root; all three are required and kept as fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class ReminderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageButton closeButton;

  /**
   * Typed as AppCompatTextView even though its ID says button, so only TextView APIs are available
   * on it.
   */
  public final AppCompatTextView reminderButton;

  public final AppCompatTextView reminderTipsText;

  public ReminderBinding(
      LinearLayout rootView,
      AppCompatImageButton closeButton,
      AppCompatTextView reminderButton,
      AppCompatTextView reminderTipsText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.reminderButton = reminderButton;
    this.reminderTipsText = reminderTipsText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Searches btn_close, reminder_button and reminder_tips in that order. A missing one ends the
   * search, and id then names it in the thrown message; for example, an absent reminder_tips
   * yields a message ending in its full resource name.
   */
  @NonNull
  public static ReminderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.reminder_button;
      AppCompatTextView reminderButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (reminderButton == null) {
        break missingId;
      }

      id = R.id.reminder_tips;
      AppCompatTextView reminderTipsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (reminderTipsText == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all three children were found.
      return new ReminderBinding(
          (LinearLayout) rootView, closeButton, reminderButton, reminderTipsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
