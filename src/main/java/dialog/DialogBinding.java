/*
 * Binds an inflated dialog layout to typed view references. bind looks up four TextView children
 * of the given root by resource id, in a fixed order. It stops at the first child that is not
 * found and throws a NullPointerException naming that id's resource entry. Otherwise it casts the
 * root to ConstraintLayout and passes everything to the constructor, and getRoot hands that root
 * back.
 */
package dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.ViewIds;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView dialogContent;

  public final TextView dialogLeftBtn;

  public final TextView dialogRightBtn;

  public final TextView dialogTitle;

  public DialogBinding(ConstraintLayout rootView, TextView dialogContent,
      TextView dialogLeftBtn, TextView dialogRightBtn,
      TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.dialogLeftBtn = dialogLeftBtn;
    this.dialogRightBtn = dialogRightBtn;
    this.dialogTitle = dialogTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id
    // whose lookup failed; that id is then turned into a resource name for the error message.
    int id;
    missingId: {
      id = ViewIds.dialog_content;
      TextView dialogContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = ViewIds.dialog_left_btn;
      TextView dialogLeftBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogLeftBtn == null) {
        break missingId;
      }

      id = ViewIds.dialog_right_btn;
      TextView dialogRightBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogRightBtn == null) {
        break missingId;
      }

      id = ViewIds.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root passed in is not a ConstraintLayout.
      return new DialogBinding((ConstraintLayout) rootView, dialogContent, dialogLeftBtn,
          dialogRightBtn, dialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
