/*
 * Binds a book list item, store_item_book_list, with a ConstraintLayout root holding a cover,
 * name, description, category, tag, score, play icon, a flow layout and a view count. Three
 * inflate overloads create the item: one with no parent, one with optional attaching, and one that
 * always attaches. Each overload inflates detached and then calls bind. bind requires ten child
 * ids and keeps nine, dropping the guideline after checking it exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import net.lorrefen.freenovel.R;
import net.lorrefen.freenovel.widgets.LineLimitFlowLayout;
import androidx.viewbinding.ViewBinding;

public final class StoreBookItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView bookScore;

  @NonNull
  public final TextView bookTag;

  /**
   * Filled from the view with id iv_play.
   */
  @NonNull
  public final AppCompatImageView playIcon;

  /**
   * Filled from ranking_item_book_fl; the lookup requires the custom LineLimitFlowLayout type
   * there.
   */
  @NonNull
  public final LineLimitFlowLayout rankingItemBookFlow;

  @NonNull
  public final TextView storeItemBookCategoryName;

  @NonNull
  public final ShapeableImageView storeItemBookCover;

  @NonNull
  public final TextView storeItemBookDesc;

  @NonNull
  public final TextView storeItemBookName;

  /**
   * Filled from the view with id tv_total_pv.
   */
  @NonNull
  public final AppCompatTextView totalPv;

  public StoreBookItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView bookScore, @NonNull TextView bookTag,
      @NonNull AppCompatImageView playIcon, @NonNull LineLimitFlowLayout rankingItemBookFlow,
      @NonNull TextView storeItemBookCategoryName,
      @NonNull ShapeableImageView storeItemBookCover, @NonNull TextView storeItemBookDesc,
      @NonNull TextView storeItemBookName, @NonNull AppCompatTextView totalPv) {
    this.rootView = rootView;
    this.bookScore = bookScore;
    this.bookTag = bookTag;
    this.playIcon = playIcon;
    this.rankingItemBookFlow = rankingItemBookFlow;
    this.storeItemBookCategoryName = storeItemBookCategoryName;
    this.storeItemBookCover = storeItemBookCover;
    this.storeItemBookDesc = storeItemBookDesc;
    this.storeItemBookName = storeItemBookName;
    this.totalPv = totalPv;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * A null parent means the inflater has no container to build layout params for, so the item's
   * root gets no layout params from this call.
   */
  @NonNull
  public static StoreBookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, so callers that attach must pass a
   * real parent.
   */
  @NonNull
  public static StoreBookItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.store_item_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the three-argument form, this one has no flag and needs a non-null parent on every
   * call.
   */
  public static StoreBookItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Inflated detached, then always added to the parent.
    View root = inflater.inflate(R.layout.store_item_book_list, parent, false);
    parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static StoreBookItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block collects all ten lookups; a break leaves id at the first missing one.
    missingId: {
      // The guideline is required to exist but is only checked, never passed to the constructor.
      id = R.id._book_item_2_guideline;
      Guideline bookItem2Guideline = ViewBindings.findChildViewById(rootView, id);
      if (bookItem2Guideline == null) {
        break missingId;
      }

      id = R.id.book_score;
      AppCompatTextView bookScore = ViewBindings.findChildViewById(rootView, id);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.book_tag;
      TextView bookTag = ViewBindings.findChildViewById(rootView, id);
      if (bookTag == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ranking_item_book_fl;
      LineLimitFlowLayout rankingItemBookFl = ViewBindings.findChildViewById(rootView, id);
      if (rankingItemBookFl == null) {
        break missingId;
      }

      id = R.id.store_item_book_category_name;
      TextView storeItemBookCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookCategoryName == null) {
        break missingId;
      }

      id = R.id.store_item_book_cover;
      ShapeableImageView storeItemBookCover = ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookCover == null) {
        break missingId;
      }

      id = R.id.store_item_book_desc;
      TextView storeItemBookDesc = ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookDesc == null) {
        break missingId;
      }

      id = R.id.store_item_book_name;
      TextView storeItemBookName = ViewBindings.findChildViewById(rootView, id);
      if (storeItemBookName == null) {
        break missingId;
      }

      id = R.id.tv_total_pv;
      AppCompatTextView tvTotalPv = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPv == null) {
        break missingId;
      }

      // Argument order matches the constructor: iv_play maps to playIcon, ranking_item_book_fl to
      // rankingItemBookFlow and tv_total_pv to totalPv.
      return new StoreBookItemBinding((ConstraintLayout) rootView, bookScore, bookTag, ivPlay,
          rankingItemBookFl, storeItemBookCategoryName, storeItemBookCover, storeItemBookDesc,
          storeItemBookName, tvTotalPv);
    }
    // Example: with store_item_book_cover absent, the seventh lookup breaks and the message names
    // store_item_book_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
