/*
 * Binds a FrameLayout root that holds a single empty_text TextView. bind throws a
 * NullPointerException naming empty_text if that child is absent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

public final class EmptyTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView emptyText;

  public EmptyTextBinding(@NonNull FrameLayout root, @NonNull TextView emptyText) {
    this.root = root;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static EmptyTextBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, R.id.empty_text);
      if (emptyText == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing child is reported before a wrong root type
      // would be.
      return new EmptyTextBinding((FrameLayout) rootView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
