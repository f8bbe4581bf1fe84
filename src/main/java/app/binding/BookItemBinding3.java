/*
 * Binds the store_item_book_3 layout to typed fields for its cover image, description, play icon
 * and name. inflate builds the tree and passes it to bind, and bind can also wrap a tree the
 * caller already has. bind checks eight child ids in a fixed order, keeps four of the views it
 * finds plus the root, and throws on the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;

public final class BookItemBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final TextView desc;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final TextView name;

  /**
   * Takes ivPlay before cover, unlike the field order. desc and name are both TextView, so
   * swapping those two arguments would compile and still show the wrong text.
   */
  public BookItemBinding3(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivPlay,
      @NonNull ImageView cover, @NonNull TextView desc, @NonNull TextView name) {
    this.rootView = rootView;
    this.cover = cover;
    this.desc = desc;
    this.ivPlay = ivPlay;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the tree comes back detached, and the caller must
    // add getRoot() to a container itself.
    return bind(inflater.inflate(R.layout.store_item_book_3, null, false));
  }

  @NonNull
  public static BookItemBinding3 bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      // The guideline, book tag, author name and card lookups only require these views to exist;
      // none of them reaches the constructor.
      id = R.id._book_item_2_guideline;
      Guideline line = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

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

      id = R.id.store_item_book_author_name;
      TextView storeItemBookAuthorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookAuthorName == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ImageView cover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.store_item_book_image;
      CardView storeItemBookImage = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookImage == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new BookItemBinding3((ConstraintLayout) rootView, ivPlay, cover, desc, name);
    }
    // getResourceName turns the int id into its full resource name, so a missing cover reports
    // store_item_book_cover rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
