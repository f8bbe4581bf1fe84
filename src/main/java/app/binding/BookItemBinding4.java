/*
 * Holds typed references into a list item whose root is a ConstraintLayout. bind checks that six
 * child views exist, keeps five of them plus the root, and otherwise throws with the name of the
 * missing id. getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class BookItemBinding4 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Field names differ from their ids: bookCover is item_book_iv, bookRank is item_book_rank,
   * bookTitle is item_book_title and totalPv is tv_total_pv.
   */
  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookRank;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final AppCompatTextView subClass;

  @NonNull
  public final AppCompatTextView totalPv;

  public BookItemBinding4(@NonNull ConstraintLayout root, @NonNull ImageView bookCover,
      @NonNull TextView bookRank, @NonNull TextView bookTitle, @NonNull AppCompatTextView subClass,
      @NonNull AppCompatTextView totalPv) {
    this.root = root;
    this.bookCover = bookCover;
    this.bookRank = bookRank;
    this.bookTitle = bookTitle;
    this.subClass = subClass;
    this.totalPv = totalPv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BookItemBinding4 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // item_book_cv must be present for bind to succeed, but no field keeps it.
      id = R.id.item_book_cv;
      CardView itemBookCv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (itemBookCv == null) {
        break missingId;
      }

      id = R.id.item_book_iv;
      ImageView bookCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.item_book_rank;
      TextView bookRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookRank == null) {
        break missingId;
      }

      id = R.id.item_book_title;
      TextView bookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the first four children are found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.sub_class;
      AppCompatTextView subClass = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subClass == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView totalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPv == null) {
        break missingId;
      }

      return new BookItemBinding4(root, bookCover, bookRank, bookTitle, subClass, totalPv);
    }
    // id still holds the last id tried, so the message names the first child missing in lookup
    // order; with only sub_class absent, it reports sub_class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
