/*
 * Gives typed access to a single AppCompatTextView under tv_tag. inflate builds the view tree from
 * layout_reader_end_title and passes it to bind, which checks for that one descendant before
 * building the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class TagItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView tvTag;

  public TagItemBinding(@NonNull ConstraintLayout root, @NonNull AppCompatTextView tvTag) {
    this.root = root;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static TagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // bind then requires this layout's top view to be a ConstraintLayout that has a tv_tag
    // descendant.
    View root = inflater.inflate(R.layout.layout_reader_end_title, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.tv_tag;
      AppCompatTextView tvTag = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The root cast runs only after tv_tag is found, so a top view of the wrong class surfaces
      // as ClassCastException here.
      return new TagItemBinding((ConstraintLayout) rootView, tvTag);
    }
    // tv_tag is the only id tried, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
