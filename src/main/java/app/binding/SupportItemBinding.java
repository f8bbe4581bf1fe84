/*
 * Gives typed access to a ConstraintLayout root that must contain two AppCompatTextViews,
 * support_desc and tv_title. bind checks both in that order, then keeps only the root, so neither
 * text is reachable from the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBinding;

public final class SupportItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Takes just the root; no child views are stored.
   */
  public SupportItemBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.support_desc;
      AppCompatTextView supportDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.support_desc);
      if (supportDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs after both checks; a root that is not a ConstraintLayout fails with
      // ClassCastException.
      return new SupportItemBinding((ConstraintLayout) rootView);
    }
    // id belongs to the failing lookup. It is tv_title if support_desc was found but the title was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
