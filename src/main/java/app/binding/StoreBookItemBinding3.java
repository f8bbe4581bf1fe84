/*
 * Binds a search result row in a ConstraintLayout: cover, name, description, category name, score,
 * tag, a play icon, a flow layout and a total count text. inflate builds the row from
 * item_search_list and always adds it to the given parent before binding. bind checks ten ids in a
 * fixed order and throws for the first one missing. Of those ids, _book_item_2_guideline is
 * required but not stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.widgets.LineLimitFlowLayout;

public final class StoreBookItemBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final TextView bookTag;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final LineLimitFlowLayout rankingItemBookFl;

  @NonNull
  public final TextView storeItemBookCategoryName;

  @NonNull
  public final ShapeableImageView storeItemBookCover;

  @NonNull
  public final TextView storeItemBookDesc;

  @NonNull
  public final TextView storeItemBookName;

  @NonNull
  public final AppCompatTextView tvTotalPv;

  public StoreBookItemBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookScore, @NonNull TextView bookTag,
      @NonNull AppCompatImageView ivPlay, @NonNull LineLimitFlowLayout rankingItemBookFl,
      @NonNull TextView storeItemBookCategoryName, @NonNull ShapeableImageView storeItemBookCover,
      @NonNull TextView storeItemBookDesc, @NonNull TextView storeItemBookName,
      @NonNull AppCompatTextView tvTotalPv) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.bookTag = bookTag;
    this.ivPlay = ivPlay;
    this.rankingItemBookFl = rankingItemBookFl;
    this.storeItemBookCategoryName = storeItemBookCategoryName;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookDesc = storeItemBookDesc;
    this.storeItemBookName = storeItemBookName;
    this.tvTotalPv = tvTotalPv;
  }


  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreBookItemBinding3 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Inflated with attachToRoot false so inflate returns the row itself; parent only supplies
    // layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.item_search_list, parent, false);
    // Attaching happens before bind, so if bind throws, the row is already in parent.
    parent.addView(root);
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static StoreBookItemBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id._book_item_2_guideline;
      // A Guideline is a layout helper with no content. Finding it only confirms the layout's
      // shape, and the reference is dropped after this check.
      Guideline bookItem2Guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (bookItem2Guideline == null) {
        break missingId;
      }

      id = R.id.book_score;
      AppCompatTextView bookScore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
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

      id = R.id.ranking_item_book_fl;
      // LineLimitFlowLayout is an app widget class; the cast throws ClassCastException if this id
      // holds another view type.
      LineLimitFlowLayout rankingItemBookFl = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankingItemBookFl == null) {
        break missingId;
      }

      id = R.id.store_item_book_category_name;
      TextView storeItemBookCategoryName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookCategoryName == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      // The cover must be a Material ShapeableImageView; a plain ImageView under this id would
      // fail the cast.
      ShapeableImageView storeItemBookCover = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      TextView storeItemBookDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookDesc == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView storeItemBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookName == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView tvTotalPv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      // Nine children go to the constructor; the guideline found first is not among them.
      return new StoreBookItemBinding3((ConstraintLayout) rootView, bookScore, bookTag, ivPlay,
          rankingItemBookFl, storeItemBookCategoryName, storeItemBookCover, storeItemBookDesc,
          storeItemBookName, tvTotalPv);
    }
    // Example: a row lacking book_tag breaks at the third lookup, leaving id at R.id.book_tag for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
