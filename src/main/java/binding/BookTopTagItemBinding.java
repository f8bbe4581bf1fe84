/*
 * Inflates or binds the home top-tag book item and holds its four child views as typed fields.
 * inflate always inflates without attaching. It then adds the root to the parent itself when
 * asked, and hands the root to bind. bind looks up each child by id in turn and builds the binding
 * only when all four are found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.lorrefen.freenovel.R;

/**
 * Binding of home_top_tag_item_book: a book of the home top-tag row (cover, title, total reads,
 * subclass).
 */
public final class BookTopTagItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ImageView cover;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView totalPv;
  @NonNull
  public final TextView subclass;

  public BookTopTagItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cover,
      @NonNull TextView title, @NonNull TextView totalPv, @NonNull TextView subclass) {
    this.rootView = rootView;
    this.cover = cover;
    this.title = title;
    this.totalPv = totalPv;
    this.subclass = subclass;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookTopTagItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root rather than the parent, and
    // bind needs that root to cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.home_top_tag_item_book, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookTopTagItemBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a null result leaves the exception naming the view that
    // was missing. For example, a layout without tv_total_pv fails with that id's resource name.
    int id = R.id.item_book_iv;
    ImageView cover = ViewBindings.findChildViewById(rootView, id);
    if (cover != null) {
      id = R.id.item_book_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title != null) {
        id = R.id.tv_total_pv;
        TextView totalPv = ViewBindings.findChildViewById(rootView, id);
        if (totalPv != null) {
          id = R.id.tv_subclass;
          TextView subclass = ViewBindings.findChildViewById(rootView, id);
          if (subclass != null) {
            return new BookTopTagItemBinding((ConstraintLayout) rootView, cover, title, totalPv, subclass);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
