/*
 * Binds a share dialog with three MaterialButtons under a LinearLayoutCompat root. inflate can
 * build the share_dialog layout itself and then defers to bind, or a caller can bind a view
 * inflated elsewhere; both paths end in the same lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class ShareDialogBinding implements ViewBinding {
  public final LinearLayoutCompat rootLayout;

  public final MaterialButton facebookButton;

  public final MaterialButton othersButton;

  public final MaterialButton cancelButton;

  public ShareDialogBinding(
      LinearLayoutCompat rootLayout,
      MaterialButton facebookButton,
      MaterialButton othersButton,
      MaterialButton cancelButton) {
    this.rootLayout = rootLayout;
    this.facebookButton = facebookButton;
    this.othersButton = othersButton;
    this.cancelButton = cancelButton;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with attachToParent false and adds the view by hand only when asked, so bind always
   * receives the new root rather than the parent. When attachToParent is true, parent must not be
   * null for addView to be called on it.
   */
  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btn_fb, btn_others, cancel_button and a title view in that order and stops at the first
   * absent one; the title must be present but is not kept.
   */
  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_fb;
      MaterialButton facebookButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.btn_others;
      MaterialButton othersButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (othersButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      MaterialButton cancelButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // This title ID comes from another library's generated R class, so the layout must use that
      // same ID for its title view.
      id = com.vungle.ads.R.id.title;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ShareDialogBinding(
          (LinearLayoutCompat) rootView, facebookButton, othersButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
