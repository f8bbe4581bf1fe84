/*
 * Gives typed access to the store_item_book_grid layout: the root plus a tag text, a play icon,
 * the layout_total_pv container, a ShapeableImageView cover, and two texts for the name and
 * total_pv. inflate makes a detached tree and passes it to bind, which fetches six ids in order
 * and throws at the first missing one. Every view it looks up is also stored, so a new required
 * view needs a lookup, a field and a constructor argument added together.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class BookItemPvBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final ConstraintLayout layoutTotalPv;

  @NonNull
  public final ShapeableImageView storeItemBookCover;

  @NonNull
  public final TextView storeItemBookName;

  @NonNull
  public final TextView storeItemBookTotalPv;

  /**
   * bookTag, storeItemBookName and storeItemBookTotalPv are all TextView, so the compiler cannot
   * catch those three arguments being passed in the wrong order.
   */
  public BookItemPvBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookTag,
      @NonNull AppCompatImageView ivPlay, @NonNull ConstraintLayout layoutTotalPv,
      @NonNull ShapeableImageView storeItemBookCover, @NonNull TextView storeItemBookName,
      @NonNull TextView storeItemBookTotalPv) {
    this.rootView = rootView;
    this.bookTag = bookTag;
    this.ivPlay = ivPlay;
    this.layoutTotalPv = layoutTotalPv;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookName = storeItemBookName;
    this.storeItemBookTotalPv = storeItemBookTotalPv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemPvBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.store_item_book_grid, null, false));
  }

  @NonNull
  public static BookItemPvBinding bind(@NonNull View rootView) {
    // After a break, id names the first view that was not found; the order of the blocks below
    // decides which id is reported when several are missing.
    int id;
    missingId: {
      id = R.id.book_tag;
      TextView bookTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.layout_total_pv;
      ConstraintLayout layoutTotalPv = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTotalPv == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      // The cast expects a ShapeableImageView, so a plain ImageView under this id fails with
      // ClassCastException before the null check is reached.
      ShapeableImageView storeItemBookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView storeItemBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookName == null) {
        break missingId;
      }

      id = R.id.store_item_book_total_pv;
      TextView storeItemBookTotalPv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookTotalPv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all six lookups succeed.
      return new BookItemPvBinding((ConstraintLayout) rootView, bookTag, ivPlay, layoutTotalPv,
          storeItemBookCover, storeItemBookName, storeItemBookTotalPv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
