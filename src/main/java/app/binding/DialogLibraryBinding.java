/*
 * Holds typed references to the views of the dialog_library_delete layout so callers need no
 * repeated lookups. inflate builds the layout without attaching it, adds it to the parent only
 * when asked, then hands the new root to bind. bind looks up each required child by id in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. It builds the
 * binding only when every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

public final class DialogLibraryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final LinearLayoutCompat checkBoxGroup;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView deleteHint;

  public DialogLibraryBinding(@NonNull ConstraintLayout root, @NonNull TextView cancel,
      @NonNull AppCompatCheckBox checkBox, @NonNull LinearLayoutCompat checkBoxGroup,
      @NonNull TextView delete, @NonNull TextView deleteHint) {
    this.root = root;
    this.cancel = cancel;
    this.checkBox = checkBox;
    this.checkBoxGroup = checkBoxGroup;
    this.delete = delete;
    this.deleteHint = deleteHint;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's own root rather
    // than the parent, which bind later casts to ConstraintLayout. When attachToParent is true,
    // parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_library_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLibraryBinding bind(@NonNull View rootView) {

    // id always holds the id of the lookup in progress, so a break out of the labelled block
    // reports exactly the view that was absent.
    int id;
    missingId: {
      id = R.id.dialog_library_cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, R.id.dialog_library_cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dialog_library_check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, R.id.dialog_library_check_box);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.dialog_library_check_box_group;
      LinearLayoutCompat checkBoxGroup = ViewBindings.findChildViewById(rootView, R.id.dialog_library_check_box_group);
      if (checkBoxGroup == null) {
        break missingId;
      }

      id = R.id.dialog_library_delete;
      TextView delete = ViewBindings.findChildViewById(rootView, R.id.dialog_library_delete);
      if (delete == null) {
        break missingId;
      }

      id = R.id.dialog_library_delete_hint;
      TextView deleteHint = ViewBindings.findChildViewById(rootView, R.id.dialog_library_delete_hint);
      if (deleteHint == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      // title_tips must be present for bind to succeed, but the found view is not stored in the
      // binding.
      id = R.id.title_tips;
      TextView titleTips = ViewBindings.findChildViewById(rootView, R.id.title_tips);
      if (titleTips == null) {
        break missingId;
      }

      return new DialogLibraryBinding(root, cancel, checkBox, checkBoxGroup, delete, deleteHint);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
