/*
 * Wraps an inflated action dialog layout. bind looks up each required child by id and fails fast
 * if any is absent. It keeps the cancel text, the list and the title alongside the
 * ConstraintLayout root, so callers can use them without repeated lookups. getRoot hands the root
 * back to whoever shows the dialog.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class ActionDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView cancel;

  public final RecyclerView list;

  public final TextView title;

  public ActionDialogBinding(ConstraintLayout rootView, TextView cancel, RecyclerView list,
      TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.list = list;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Checks the children in a fixed order inside the labeled block. id always holds the id being
   * tried, so the first lookup that returns null breaks out with that id still set, and the error
   * names it. Only if all five lookups succeed is the root cast, and it must be a
   * ConstraintLayout.
   */
  @NonNull
  public static ActionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_action_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialog_hint_time_group;
      ConstraintLayout dialogHintTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (dialogHintTimeGroup == null) {
        break missingId;
      }

      id = R.id.dialog_type4_img;
      AppCompatImageView dialogType4Img = ViewBindings.findChildViewById(rootView, id);
      if (dialogType4Img == null) {
        break missingId;
      }

      id = R.id.dialog_type4_list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActionDialogBinding((ConstraintLayout) rootView, cancel, list, title);
    }
    var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
