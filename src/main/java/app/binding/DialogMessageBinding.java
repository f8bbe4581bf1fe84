/*
 * Wraps a message dialog whose root is a ConstraintLayout and exposes its content, negative,
 * positive and title text views. bind resolves each child in order, taking ids from several R
 * classes, and throws a NullPointerException that names the first missing id. The root is cast
 * without a check only at the end, so a root of another type fails with ClassCastException after
 * all lookups pass.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.yalantis.ucrop.R;

public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView negative;

  @NonNull
  public final TextView positive;

  @NonNull
  public final TextView title;

  public DialogMessageBinding(@NonNull ConstraintLayout root, @NonNull TextView content,
      @NonNull TextView negative, @NonNull TextView positive, @NonNull TextView title) {
    this.root = root;
    this.content = content;
    this.negative = negative;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {

    // Each step sets id before its lookup, so the failure path after the block can name the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      // A lookup matches by the integer id alone, so the layout's child must carry the same id
      // value that this R class holds.
      id = net.lorrefen.freenovel.R.id.negative;
      TextView negative = ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.negative);
      if (negative == null) {
        break missingId;
      }

      id = net.lorrefen.freenovel.R.id.positive;
      TextView positive = ViewBindings.findChildViewById(rootView, net.lorrefen.freenovel.R.id.positive);
      if (positive == null) {
        break missingId;
      }

      id = com.vungle.ads.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, com.vungle.ads.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new DialogMessageBinding((ConstraintLayout) rootView, content, negative, positive,
          title);
    }
    // Reached only through a break, so id here is the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
