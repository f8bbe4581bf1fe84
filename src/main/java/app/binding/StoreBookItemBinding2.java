/*
 * Gives typed access to a list item rooted in a ConstraintLayout: a cover ShapeableImageView, a
 * play icon, and name, category, score and tag texts. inflate builds the tree from
 * store_item_book_list_lite with no parent and passes it to bind. bind requires seven child ids,
 * keeps six of them, and throws with the first missing id's name. getRoot returns the root that
 * bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;

import net.lorrefen.freenovel.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class StoreBookItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final TextView storeItemBookCategory;

  @NonNull
  public final ShapeableImageView storeItemBookCover;

  @NonNull
  public final TextView storeItemBookName;

  @NonNull
  public final TextView storeItemBookScore;

  public StoreBookItemBinding2(@NonNull ConstraintLayout root, @NonNull TextView bookTag,
      @NonNull AppCompatImageView ivPlay, @NonNull TextView storeItemBookCategory,
      @NonNull ShapeableImageView storeItemBookCover, @NonNull TextView storeItemBookName,
      @NonNull TextView storeItemBookScore) {
    this.root = root;
    this.bookTag = bookTag;
    this.ivPlay = ivPlay;
    this.storeItemBookCategory = storeItemBookCategory;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookName = storeItemBookName;
    this.storeItemBookScore = storeItemBookScore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static StoreBookItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.store_item_book_list_lite, null, false));
  }

  @NonNull
  public static StoreBookItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline under _book_item_2_guideline is only checked for presence, so bind fails if
      // the layout drops it even though no field holds it.
      id = R.id._book_item_2_guideline;
      Guideline bookItem2Guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bookItem2Guideline == null) {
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

      id = R.id.store_item_book_category;
      TextView storeItemBookCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookCategory == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      // The cover must be a ShapeableImageView; an ordinary ImageView under this id would throw
      // ClassCastException.
      ShapeableImageView storeItemBookCover =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView storeItemBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookName == null) {
        break missingId;
      }

      id = R.id.store_item_book_score;
      TextView storeItemBookScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookScore == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and the binding built only after all seven lookups
      // pass.
      return new StoreBookItemBinding2((ConstraintLayout) rootView, bookTag, ivPlay,
          storeItemBookCategory, storeItemBookCover, storeItemBookName, storeItemBookScore);
    }
    // If book_tag is found but iv_play is not, id was last set to R.id.iv_play, so the message
    // names iv_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
