/*
 * Binds a simple message dialog: bind finds the content, negative, positive and title texts under
 * a ConstraintLayout root and hands them back together, so a caller can set text and attach click
 * listeners.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yalantis.ucrop.R;

import androidx.viewbinding.ViewBindings;

public final class ContentDialogBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView content;

  public final TextView negative;

  public final TextView positive;

  public final TextView title;

  public ContentDialogBinding(ConstraintLayout rootView, TextView content, TextView negative,
      TextView positive, TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Ids here come from more than one generated R class: the first is read through the imported R,
   * the others are fully qualified. Lookups stop at the first null, and the root is cast only
   * after all four succeed.
   */
  @NonNull
  public static ContentDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.negative;
      TextView negative = ViewBindings.findChildViewById(rootView, id);
      if (negative == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.positive;
      TextView positive = ViewBindings.findChildViewById(rootView, id);
      if (positive == null) {
        break missingId;
      }

      id = com.vungle.ads.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ContentDialogBinding((ConstraintLayout) rootView, content, negative, positive,
          title);
    }
    // id still names the failing lookup, so the message identifies which of the four views was
    // absent.
    var missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
